/*
 * Shows a report dialog 80% as wide as the screen, where the user ticks any of seven reason
 * checkboxes and may type a description. ButterKnife binds the views in onCreate. After that, one
 * CheckBoxListener handles all seven boxes and folds the ticked labels into the comma-separated
 * str. As str becomes non-empty or empty, the confirm button's background switches between filled
 * and grey. A text watcher keeps a character count beside the description, and on confirm
 * onViewClicked hands str and the description to the subclass's selectReportContent.
 */
package com.sytavik.kcastle.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseApplication;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class DialogReportShortVideo extends AlertDialog {

    public Context context;
    /**
     * Default display from the window service, captured in the constructor and read in onCreate to
     * size the dialog.
     */
    public Display display;
    /**
     * Used by onViewClicked to drop repeated taps on the same view id.
     */
    public ClickGuard util = new ClickGuard();
    public String appLanguage = "en";
    /**
     * Appended to on every onCreate run, so a second run would leave twelve entries instead of
     * six.
     */
    public List<String> reportArray = new ArrayList<>();

    public DialogReportShortVideo(@NonNull Context context) {
        super(context, R.style.dialog_child_info);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * The view fields below stay null until ButterKnife.bind in onCreate fills them, and unbind
     * sets them back to null.
     */
    public ImageView ivDialogClose;
    public CheckBox checkBox1;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public CheckBox checkBox4;
    public CheckBox checkBox5;
    public CheckBox checkBox6;
    public CheckBox checkBox7;
    public LinearLayout noLlCheckbox;
    public TextView tvDescriptionNum;
    public EditText etOtherDescription;
    public Button btnConfirm;
    public RelativeLayout relChildInfo;
    public FrameLayout eyeContent;

    public String localeLanguage;
    public int position;
    /**
     * Label of the checkbox most recently toggled; CheckBoxListener sets it just before
     * setCheckBoxView reads it.
     */
    public String selectContent;
    /**
     * Comma-separated labels of the ticked checkboxes in tick order, e.g. "A,B"; null or empty
     * means nothing is ticked and confirm does nothing.
     */
    public String str;
    /**
     * Scratch value holding the first label in str, used only while removing an unticked label.
     */
    public String first_str;

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, otherwise the lookups by id find
        // no views and binding fails.
        setContentView(R.layout.dialog_report_short_video);
        ButterKnife.bind(this);

        // For an Arabic locale the close icon is flipped horizontally to suit the right-to-left
        // script.
        localeLanguage = Locale.getDefault().getLanguage();
        if (localeLanguage.equalsIgnoreCase("ar")) {
            ivDialogClose.setScaleX(-1);
        }

        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(R.string.thanks_for_your_feedback));


        ViewGroup.LayoutParams params = relChildInfo.getLayoutParams();
        // Width is 80% of the display, truncated to an int: a 1080-pixel display gives 864; height
        // follows the content.
        params.width = (int) (display.getWidth() * 0.8);
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;

        // When AppConfig.enabled is set, the overlay gets the color LevelColors returns for level
        // 30; otherwise it is transparent.
        if (AppConfig.enabled) {
            eyeContent.setBackgroundColor(LevelColors.argbForLevel(30));
        } else {
            eyeContent.setBackgroundColor(Color.TRANSPARENT);
        }

        // One listener instance serves all seven boxes and tells them apart by view id.
        CheckBoxListener listener = new CheckBoxListener();
        checkBox1.setOnCheckedChangeListener(listener);
        checkBox2.setOnCheckedChangeListener(listener);
        checkBox3.setOnCheckedChangeListener(listener);
        checkBox4.setOnCheckedChangeListener(listener);
        checkBox5.setOnCheckedChangeListener(listener);
        checkBox6.setOnCheckedChangeListener(listener);
        checkBox7.setOnCheckedChangeListener(listener);

        etOtherDescription.addTextChangedListener(new TextChangeWatcher());

    }

    // 输入时更新字数统计
    public class TextChangeWatcher implements TextWatcher {
        /**
         * Last text seen by onTextChanged; the shown count comes from the Editable in
         * afterTextChanged instead.
         */
        public CharSequence temp;

        /**
         * Private, so only the enclosing dialog creates it.
         */
        private TextChangeWatcher() {
        }

        @Override

        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            temp = charSequence;

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Shows the current length against 100, e.g. 37 typed characters display " (37/100)".
            tvDescriptionNum.setText(" (" + editable.length() + "/100)");

        }
    }


    // CheckBox状态的监听
    public class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // position and selectContent are written before setCheckBoxView, which reads
            // selectContent to add that label to str or remove it.
            switch (buttonView.getId()) {
                case R.id.checkBox1:
                    position = 1;
                    selectContent = checkBox1.getText().toString();
                    setCheckBoxView(isChecked, checkBox1);
                    break;
                case R.id.checkBox2:
                    position = 2;
                    selectContent = checkBox2.getText().toString();
                    setCheckBoxView(isChecked, checkBox2);
                    break;
                case R.id.checkBox3:
                    position = 3;
                    selectContent = checkBox3.getText().toString();
                    setCheckBoxView(isChecked, checkBox3);
                    break;
                case R.id.checkBox4:
                    position = 4;
                    selectContent = checkBox4.getText().toString();
                    setCheckBoxView(isChecked, checkBox4);
                    break;
                case R.id.checkBox5:
                    position = 5;
                    selectContent = checkBox5.getText().toString();
                    setCheckBoxView(isChecked, checkBox5);
                    break;
                case R.id.checkBox6:
                    position = 6;
                    selectContent = checkBox6.getText().toString();
                    setCheckBoxView(isChecked, checkBox6);
                    break;
                case R.id.checkBox7:
                    position = 7;
                    selectContent = checkBox7.getText().toString();
                    setCheckBoxView(isChecked, checkBox7);
                    break;
            }
        }
    }

    // 设置CheckBox样式
    private void setCheckBoxView(boolean isChecked, CheckBox checkBox) {
        if (isChecked) {
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_28C233));
            // The first label starts the list without a comma: ticking A and then B gives "A" and
            // then "A,B".
            if (TextUtils.isEmpty(str)) {
                str = "" + selectContent;
            } else {
                str = str + "," + selectContent;
            }
        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(R.color.color_D2B592));
            // Removal depends on where the label sits in str, so that its separating comma goes
            // with it.
            if (!TextUtils.isEmpty(str) && str.contains("" + selectContent)) {
                if (str.contains(",")) {
                    first_str = str.split(",")[0];
                } else {
                    first_str = str;
                }

                // A label that is not first is dropped with its leading comma, e.g. "A,B,C" minus
                // B gives "A,C".
                if (!first_str.equals(selectContent)) {
                    str = str.replace("," + selectContent, "");
                } else {
                    // The first of several labels goes with its trailing comma ("A,B" minus A
                    // gives "B"); a sole label leaves an empty string ("A" minus A gives "").
                    if (str.contains(",")) {
                        str = str.replace(selectContent + ",", "");
                    } else {
                        str = str.replace("" + selectContent, "");
                    }
                }
            }


        }

        // The button looks active only while at least one label is in str.
        if (!TextUtils.isEmpty(str)) {
            btnConfirm.setBackgroundResource(R.drawable.primary_round_rect);
        } else {
            btnConfirm.setBackgroundResource(R.drawable.grey_round_rect);
        }

    }


    /**
     * Called on confirm with the comma-joined labels and the raw description text, which may be
     * empty.
     */
    public abstract void selectReportContent(String selectedReasons, String description);

    public void onViewClicked(View view) {
        // Taps that ClickGuard reports as rapid repeats of the same id are ignored.
        if (util.isRapidRepeat(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                cancel();
                break;
            case R.id.btn_confirm:
                // With nothing ticked, confirm does nothing; this method does not close the dialog
                // on confirm either way.
                if (!TextUtils.isEmpty(str)) {
                    selectReportContent(str, etOtherDescription.getText().toString());
                }
                break;
        }
    }
}
