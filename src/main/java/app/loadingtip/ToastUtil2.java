/*
 * Shows toasts through one shared Toast that is created lazily from the application context. Every
 * helper goes through makeToast, which after the first call only replaces the text and duration of
 * that same object.
 */
package app.loadingtip;

import android.widget.Toast;

import com.sytavik.kcastle.base.BaseApplication;

/**
 * Toast的Util类
 */
public class ToastUtil2 {
    public static Toast toast;


    public static Toast makeToast(CharSequence text, int duration) {

        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getAppContext(), text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        return toast;
    }


    public static void showShortToast(CharSequence text) {

        makeToast(text, Toast.LENGTH_SHORT).show();

    }

    /**
     * Despite its name, passes whatever duration it is given, so it behaves like showToast.
     */
    public static void showShortToast(CharSequence text, int duration) {
        makeToast(text, duration).show();
    }

    /**
     * Resolves the id through application resources with getText, which keeps any styled spans.
     */
    public static void showShortToast(int resId) {
        makeToast((BaseApplication.getAppContext().getResources().getText(resId)), Toast.LENGTH_SHORT).show();

    }

    public static void showToast(CharSequence text, int duration) {
        makeToast(text, duration).show();
    }


    public static void showLongToast(CharSequence text) {
        makeToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(int resId) {
        makeToast(BaseApplication.getAppContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }


}
