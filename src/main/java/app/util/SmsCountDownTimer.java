/*
 * Drives a send-code button through a countdown. Each tick disables the button and shows the whole
 * seconds left. When time runs out, the button is re-enabled with the try-again text and the
 * listener, if set, is told.
 */
package app.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.sytavik.bostan.R;

public class SmsCountDownTimer extends CountDownTimer {

    public Button button;
    public Context context;
    public CountDownFinishListener listener;

    public SmsCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.context = context;
    }

    public void setListener(CountDownFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(context.getResources().getString(R.string.try_again));
        button.setTextColor(context.getResources().getColor(R.color.theme_color));
        if (listener != null) {
            listener.buttonFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division drops the remainder, so 59999 ms shows "59s". The cast below holds
        // because string concatenation yields a String.
        CharSequence time = millisUntilFinished / 1000 + "s";
        button.setText(time);
        // Each tick overwrites "login_count_down" in the shared preferences with the text shown.
        PrefUtil.putString("login_count_down", (String) time);
        button.setTextColor(context.getResources().getColor(R.color.color_999999));
    }

    public interface CountDownFinishListener {
        void buttonFinish();
    }
}
