package app.util.areacode;

import android.content.Context;

import com.sytavik.kcastle.bean.AreaCode;
import com.sytavik.kcastle.bean.AreaCodeItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries offered for phone login and their calling codes. Names are the English or Arabic
 * country names the backend reports as countryNameEn / countryNameAr, so a saved location name
 * finds its row; codes are "+" and the calling code.
 */
public class AreaCodeUtils {

    /** English name, Arabic name, calling code. */
    private static final String[][] COUNTRIES = {
            {"Algeria", "الجزائر", "213"},
            {"Australia", "أستراليا", "61"},
            {"Bahrain", "البحرين", "973"},
            {"Canada", "كندا", "1"},
            {"China", "الصين", "86"},
            {"Egypt", "مصر", "20"},
            {"France", "فرنسا", "33"},
            {"Germany", "ألمانيا", "49"},
            {"India", "الهند", "91"},
            {"Indonesia", "إندونيسيا", "62"},
            {"Iraq", "العراق", "964"},
            {"Jordan", "الأردن", "962"},
            {"Kuwait", "الكويت", "965"},
            {"Lebanon", "لبنان", "961"},
            {"Libya", "ليبيا", "218"},
            {"Malaysia", "ماليزيا", "60"},
            {"Mauritania", "موريتانيا", "222"},
            {"Morocco", "المغرب", "212"},
            {"Oman", "عمان", "968"},
            {"Pakistan", "باكستان", "92"},
            {"Palestine", "فلسطين", "970"},
            {"Qatar", "قطر", "974"},
            {"Saudi Arabia", "السعودية", "966"},
            {"Somalia", "الصومال", "252"},
            {"Sudan", "السودان", "249"},
            {"Syria", "سوريا", "963"},
            {"Tunisia", "تونس", "216"},
            {"Turkey", "تركيا", "90"},
            {"United Arab Emirates", "الإمارات", "971"},
            {"United Kingdom", "المملكة المتحدة", "44"},
            {"United States", "الولايات المتحدة", "1"},
            {"Yemen", "اليمن", "967"},
    };

    /**
     * Every country with its code, named in Arabic when {@code language} is "ar" and in English
     * otherwise, sorted by that name.
     */
    public static List<AreaCode> getAreaCodes(Context context, String language) {
        // A null language gives English, since equalsIgnoreCase(null) is false.
        final boolean arabic = "ar".equalsIgnoreCase(language);
        List<AreaCode> list = new ArrayList<>();
        for (String[] country : COUNTRIES) {
            // Codes carry a leading "+", e.g. "+966"; Canada and United States both get "+1".
            list.add(new AreaCode(arabic ? country[1] : country[0], "+" + country[2]));
        }
        Collections.sort(list, new Comparator<AreaCode>() {
            @Override
            public int compare(AreaCode a, AreaCode b) {
                // Compares character codes, not locale collation, so Arabic names sort by their
                // Unicode values.
                return a.getArea().compareToIgnoreCase(b.getArea());
            }
        });
        return list;
    }

    /** The distinct first letters (upper case) of the areas, in list order. */
    public static List<String> getIndexList(List<AreaCode> areaCodes) {
        List<String> letters = new ArrayList<>();
        for (AreaCode areaCode : areaCodes) {
            String letter = firstLetter(areaCode);
            // A plain list keeps the first-seen order; the linear contains is fine for a few dozen
            // countries.
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        return letters;
    }

    /**
     * One item per area, grouped under its first letter; the first area of each letter is the
     * group's head. For Arabic the list is flat: no item is a head.
     */
    public static List<AreaCodeItem> groupAreaCodes(List<AreaCode> areaCodes, String language) {
        boolean arabic = "ar".equalsIgnoreCase(language);
        List<AreaCodeItem> items = new ArrayList<>();
        String last = null;
        for (AreaCode areaCode : areaCodes) {
            String letter = firstLetter(areaCode);
            // A head is a letter differing from the previous item's, so the list must already be
            // sorted by name, or a letter heads twice.
            items.add(new AreaCodeItem(areaCode, letter, !arabic && !letter.equals(last)));
            last = letter;
        }
        return items;
    }

    private static String firstLetter(AreaCode areaCode) {
        String area = areaCode.getArea().trim();
        // An empty name groups under "#". The English locale keeps upper-casing the same on every
        // device, e.g. with Turkish settings.
        return area.isEmpty() ? "#" : area.substring(0, 1).toUpperCase(Locale.ENGLISH);
    }
}
