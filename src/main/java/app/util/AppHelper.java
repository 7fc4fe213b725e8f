/*
 * Static UI helpers: opening store pages and sharing text with the com.whatsapp package by
 * intents, turning ages, counts and durations into display text, checking email syntax, copying to
 * the clipboard, and a rating dialog whose buttons lead to the store or to feedback or login
 * screens. The avatar methods share one path. applyMemberAvatar and applyPendantAvatar read a JSON
 * list of pendant configs from preferences. They then decide between member and non-member, and
 * between the Arabic and default pendant URL. Finally they call loadAvatar, which sets the three
 * image views.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.ui.activity.FeedbackActivity;
import com.sytavik.kcastle.ui.activity.LoginActivity;
import com.sytavik.kcastle.view.AlertDialogEvaluate;

import de.hdodenhof.circleimageview.CircleImageView;

import app.loadingtip.ToastUtil2;
import app.network.AppConfig;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppHelper {

    /**
     * Overwritten by each formatCount call with the default locale's language code, then read
     * there to decide whether a space goes before the unit word.
     */
    public static String language;
    /**
     * Holds the dialog most recently built by showRatingDialog; its button listeners reach it
     * through getEvaluateDialog(), so a second call replaces the instance that older listeners
     * dismiss.
     */
    public static AlertDialogEvaluate evaluateDialog;

    static {
        new Handler(Looper.getMainLooper());
    }

    public static AlertDialogEvaluate getEvaluateDialog() {
        return evaluateDialog;
    }

    public static void openMarketDetail(Context context, String packageName, String packagePrefix) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);

            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(packagePrefix)) {
                marketIntent.setPackage(packagePrefix);
            }
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openMarketStore(Context context, String packageName, String packagePrefix) {
        openMarketDetail(context, packageName, packagePrefix);
    }

    /**
     * Turns an age in months into a localized phrase: 0, 1 and 2 have fixed strings, and 3 to 11
     * are formatted with the month count. From 12 on only whole years count, so 18 months gives
     * the one-year string. Negative input matches no branch and returns an empty string.
     */
    public static String formatAgeText(Context context, int baby_age_months) {
        String string = "";
        if (baby_age_months == 0) {
            string = context.getResources().getString(R.string.newborn);
        } else if (baby_age_months == 1) {
            string = context.getResources().getString(R.string.one_month);
        } else if (baby_age_months == 2) {
            string = context.getResources().getString(R.string.two_month);
        } else if (baby_age_months > 2 && baby_age_months < 12) {
            string = String.format(context.getResources().getString(R.string.three_month), baby_age_months);
        } else if (baby_age_months >= 12) {
            // Integer division drops leftover months: 131 months gives 10 years, formatted with
            // three_year, and 132 gives 11, formatted with eleven_year.
            int years = baby_age_months / 12;
            if (years == 1) {
                string = context.getResources().getString(R.string.one_year);
            } else if (years == 2) {
                string = context.getResources().getString(R.string.two_years);
            } else if (years > 2 && years < 11) {
                string = String.format(context.getResources().getString(R.string.three_year), years);
            } else {
                string = String.format(context.getResources().getString(R.string.eleven_year), years);
            }

        }
        return string;
    }

    /**
     * Sends the text as a plain-text ACTION_SEND limited to the com.whatsapp package; if nothing
     * can take it, the exception is swallowed and the user sees nothing.
     */
    public static void sendTextToWhatsApp(Activity activity, String textphone) {
        try {
            Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
            whatsappIntent.setPackage("com.whatsapp");
            whatsappIntent.setType("text/plain");
            whatsappIntent.putExtra(Intent.EXTRA_TEXT, textphone);
            activity.startActivity(whatsappIntent);
        } catch (Exception e) {

        }
    }

    public static boolean isValidEmail(String target) {
        if (Pattern.matches("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?", target)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new AlertDialogEvaluate, stores it in evaluateDialog and shows it; the negative
     * button only dismisses, and the positive button branches on the dialog's getCount().
     */
    public static void showRatingDialog(final Context context) {
        evaluateDialog = new AlertDialogEvaluate(context).builder();
        evaluateDialog.setGone().setTitle(context.getResources().getString(R.string.please_give_us_a_5_star)).
                setNegativeButton(context.getResources().getString(R.string.not_now), R.color.color_FF8445, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getEvaluateDialog().dismiss();
                    }
                }).setPositiveButton(context.getResources().getString(R.string.give_support), R.color.color_FF8445, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Above 3 opens this app's own package page in com.android.vending. At 3 or less
                // it opens FeedbackActivity when logged in, else LoginActivity. The dialog is
                // dismissed either way.
                if (getEvaluateDialog().getCount() > 3) {
                    try {
                        String appId = AppUtils.getAppPackageName();
                        openMarketStore(context, appId, "com.android.vending");
                    } catch (Exception e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                } else {
                    if (AppConfig.isLoggedIn(context)) {
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                }
                getEvaluateDialog().dismiss();
            }
        }).show();
    }

    /**
     * Writes a short form of count into tv. Up to 9999 it shows the plain number, so 42 shows 42.
     * From 10,000 to 999,944 it shows thousands with one decimal: 12,345 gives 12.3 plus the
     * thousand string. Up to 99,999,999 it shows millions: 1,500,000 gives 1.5 plus the million
     * string. Arabic puts a space before the unit. Counts above 99,999,999 leave tv unchanged.
     */
    public static void formatCount(Context context, TextView tv, long count) {
        language = Locale.getDefault().getLanguage();
        DecimalFormat df = new DecimalFormat(".0");
        DecimalFormat df1 = new DecimalFormat("0.#");

        // Negative counts also take this branch.
        if (count <= 9999) {
            tv.setText(df1.format(count / 1.0f));
        } else if (count >= 10000 && count <= 999944) {
            if (language.equalsIgnoreCase("ar")) {
                tv.setText(df.format(count / 1000f) + " " + context.getResources().getString(R.string.thousand));
            } else {
                tv.setText(df.format(count / 1000f) + context.getResources().getString(R.string.thousand));
            }
        } else if (count > 999944 && count <= 99999999) {
            if (language.equalsIgnoreCase("ar")) {
                tv.setText(df.format(count / 1000000f) + " " + context.getResources().getString(R.string.million));
            } else {
                tv.setText(df.format(count / 1000000f) + context.getResources().getString(R.string.million));
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, zero-padding values under 10, so 65,000 gives 01:05. Minutes
     * are not folded into hours, so 3,723,000 gives 62:03. Leftover milliseconds are dropped by
     * integer division.
     */
    public static String formatDuration(long duration) {
        long seconds = duration / 1000;
        int min = (int) ((seconds) / 60);
        int second = (int) ((seconds) % 60);
        String duration2 = "";
        if (min < 10) {
            if (second < 10) {
                duration2 = "0" + min + ":0" + second;
            } else {
                duration2 = "0" + min + ":" + second;
            }
        } else {
            if (second < 10) {
                duration2 = min + ":0" + second;
            } else {
                duration2 = min + ":" + second;
            }
        }
        return duration2;
    }

    /**
     * Puts the text on the primary clip under the label Label, replacing what was there, then
     * shows the copied message through ToastUtil2.
     */
    public static void copyToClipboard(String text, Activity activity) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", text);
        cm.setPrimaryClip(clipData);
        ToastUtil2.showToast(activity.getResources().getString(R.string.copied), 0);
    }

    /**
     * Sends token as text when AppSignatureUtil reports com.whatsapp installed; otherwise opens
     * that package's store page through openPlayStore.
     */
    public static void shareViaWhatsApp(Activity activity, String token) {
        if (AppSignatureUtil.isAppInstalled(activity, "com.whatsapp")) {
            sendTextToWhatsApp(activity, token);
        } else {
            openPlayStore(activity, "com.whatsapp");
        }
    }

    /**
     * Like openMarketDetail, but always targets com.android.vending. On failure it logs and shows
     * a not-installed toast. It then tries the com.whatsapp details page with no package limit,
     * whatever packageName was. A second failure is only logged.
     */
    public static void openPlayStore(Context activity, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            marketIntent.setPackage("com.android.vending");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(marketIntent);
        } catch (Exception e) {
            Log.e("aaaa====>", "launchAppDetail: " + e.getMessage());
            Toast.makeText(activity, "You have not installed WhatsApp", Toast.LENGTH_LONG).show();
            try {
                Uri uri = Uri.parse("market://details?id=com.whatsapp");
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e2) {
                Log.e("aaaa====>", "launchAppDetail: " + e2.getMessage());
            }
        }

    }

    /**
     * Takes the purchase type of AppConfig's current user; empty, Expired or Not gives the plain
     * avatar with no pendant. Otherwise each config entry whose name occurs inside the purchase
     * type, by substring match, calls loadAvatar with its pendant URL, so with several matches the
     * last call sets the views. A null or empty list loads nothing at all.
     */
    public static void applyMemberAvatar(Context activity, int sex, String h_image, String locale, ImageView image, CircleImageView cimage, ImageView pendant) {
        String memberPendantDataStr = PrefUtil.getStringOrEmpty("MemberPendant");
        Gson gson = new Gson();
        // Parsed on every call from the MemberPendant preference, and the result may be null,
        // which the checks below guard.
        List<MemberPendantDataBean> list = gson.fromJson(memberPendantDataStr, new TypeToken<List<MemberPendantDataBean>>() {
        }.getType());
        String purchaseType = AppConfig.getUser().getPurchaseType();
        AppConfig.getUser().getPurchaseTypeAr();

        if (TextUtils.isEmpty(purchaseType) || purchaseType.equals("Expired") || purchaseType.equals("Not")) {
            loadAvatar(activity, false, sex, h_image, "", image, cimage, pendant);
        } else if (list != null && list.size() > 0) {
            // The Arabic pendant value is used when app_language is 1, or when it reads -1 and
            // locale is ar; any other value takes the default configValue.
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || (PrefUtil.getIntOrMinusOne("app_language") == -1 && locale.equalsIgnoreCase("ar"))) {
                for (MemberPendantDataBean memberPendantData : list) {
                    if (purchaseType.contains(memberPendantData.getConfigName())) {
                        loadAvatar(activity, true, sex, h_image, memberPendantData.getConfigValueAr(), image, cimage, pendant);
                    }
                }
            } else {
                for (MemberPendantDataBean memberPendantData : list) {
                    if (purchaseType.contains(memberPendantData.getConfigName())) {
                        loadAvatar(activity, true, sex, h_image, memberPendantData.getConfigValue(), image, cimage, pendant);
                    }
                }
            }
        }
    }

    /**
     * Same pendant lookup as applyMemberAvatar, but membership and purchase type are passed in.
     * Unlike applyMemberAvatar, a null or empty config list falls back to the plain avatar.
     * purchaseType must be non-null whenever isMember is true and the list has entries.
     */
    public static void applyPendantAvatar(Context activity, boolean isMember, String purchaseType, int sex, String h_image, String locale, ImageView image, CircleImageView cimage, ImageView pendant) {
        String memberPendantDataStr = PrefUtil.getStringOrEmpty("MemberPendant");
        Gson gson = new Gson();
        List<MemberPendantDataBean> list = gson.fromJson(memberPendantDataStr, new TypeToken<List<MemberPendantDataBean>>() {
        }.getType());
        if (isMember && list != null && list.size() > 0) {
            // && binds tighter than ||, so this is the same test as in applyMemberAvatar.
            if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && locale.equalsIgnoreCase("ar")) {
                for (MemberPendantDataBean memberPendantData : list) {
                    if (purchaseType.contains(memberPendantData.getConfigName())) {
                        loadAvatar(activity, true, sex, h_image, memberPendantData.getConfigValueAr(), image, cimage, pendant);
                    }
                }
            } else {
                for (MemberPendantDataBean memberPendantData : list) {
                    if (purchaseType.contains(memberPendantData.getConfigName())) {
                        loadAvatar(activity, true, sex, h_image, memberPendantData.getConfigValue(), image, cimage, pendant);
                    }
                }
            }
        } else {
            loadAvatar(activity, false, sex, h_image, "", image, cimage, pendant);
        }
    }

    /**
     * Picks the avatar by sex code. Code 2 loads h_image into the circular view with Glide and
     * makes image INVISIBLE, keeping its layout space. Codes 1, 3, 4 and 5 hide cimage and show a
     * fixed drawable in image. Any other code leaves all three views untouched. For codes 1 to 5
     * the pendant is shown and loaded from pendantUrl only when member is true; otherwise it is
     * hidden.
     */
    public static void loadAvatar(Context activity, boolean member, int sex, String h_image, String pendantUrl, ImageView image, CircleImageView cimage, ImageView pendant) {
        if (sex == 1) {
            cimage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.def_avate);
            if (member) {
                pendant.setVisibility(View.VISIBLE);
                Glide.with(activity).load(pendantUrl).into(pendant);
            } else {
                pendant.setVisibility(View.GONE);
            }
        } else if (sex == 2) {
            cimage.setVisibility(View.VISIBLE);
            Glide.with(activity).load(h_image).into(cimage);
            image.setVisibility(View.INVISIBLE);
            if (member) {
                pendant.setVisibility(View.VISIBLE);
                Glide.with(activity).load(pendantUrl).into(pendant);
            } else {
                pendant.setVisibility(View.GONE);
            }
        } else if (sex == 3) {
            cimage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.default_girl_head);
            if (member) {
                pendant.setVisibility(View.VISIBLE);
                Glide.with(activity).load(pendantUrl).into(pendant);
            } else {
                pendant.setVisibility(View.GONE);
            }
        } else if (sex == 4) {
            cimage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.default_boy_head);
            if (member) {
                pendant.setVisibility(View.VISIBLE);
                Glide.with(activity).load(pendantUrl).into(pendant);
            } else {
                pendant.setVisibility(View.GONE);
            }
        } else if (sex == 5) {
            cimage.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setImageResource(R.mipmap.default_user_head);
            if (member) {
                pendant.setVisibility(View.VISIBLE);
                Glide.with(activity).load(pendantUrl).into(pendant);
            } else {
                pendant.setVisibility(View.GONE);
            }
        }
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so they are set to w by h first;
     * the drawable goes on the left and the other sides are cleared.
     */
    public static void setDrawableBounds(TextView view, Drawable drawable, int w, int h) {
        drawable.setBounds(0, 0, w, h);
        view.setCompoundDrawables(drawable, null, null, null);
    }

}
