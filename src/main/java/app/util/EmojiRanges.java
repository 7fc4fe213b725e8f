/*
 * Builds lists of emoji strings from fixed code point ranges, each upper bound exclusive, grouped
 * as emoticons (78 entries), transport symbols (64) and pictographs from three blocks (106, 80 and
 * 176, so 362 in all).
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class EmojiRanges {

    /**
     * Every code point used here is above 0xFFFF, so toChars returns a surrogate pair and the
     * string has length 2.
     */
    public static String fromCodePoint(int codePoint) {
        char[] chars = Character.toChars(codePoint);
        return new String(chars);
    }

    public static List<List<String>> getEmojiGroups() {
        List<List<String>> groups = new ArrayList<>();
        // This add order fixes the group order callers see: emoticons, transport, then
        // pictographs.
        groups.add(getEmoticons());
        groups.add(getTransportEmojis());
        groups.add(getPictographs());
        return groups;
    }

    public static List<String> getPictographs(){
        List<String> l = new ArrayList<>();
        for (int c = 0x1F326; c < 0x1F390; c++) {
            l.add(fromCodePoint(c));
        }
        for (int c = 0x1F3A0; c < 0x1F3F0; c++) {
            l.add(fromCodePoint(c));
        }
        for (int c = 0x1F400; c < 0x1F4B0; c++) {
            l.add(fromCodePoint(c));
        }
        return l;
    }

    public static List<String> getTransportEmojis() {
        List<String> l = new ArrayList<>();
        for (int c = 0x1F680; c < 0x1F6C0; c++) {
            l.add(fromCodePoint(c));
        }
        return l;
    }

    public static List<String> getEmoticons() {
        List<String> l = new ArrayList<>();
        for (int c = 0x1F601; c < 0x1F64F; c++) {
            l.add(fromCodePoint(c));
        }
        return l;
    }
}
