/*
 * Shows a report dialog with seven reason checkboxes and a free-text box, and hands the subclass
 * the checked reasons as one comma-joined string plus the typed text. A single CheckBoxListener
 * serves all seven boxes; it finds which box changed, records its label, and calls
 * setCheckBoxView, which adds or removes that label in selectedReports and switches the submit
 * button's background. TextChangeWatcher updates a character counter after each edit. Submit
 * passes data on only while at least one reason is checked.
 */
package com.sytavik.bostan.view;

import a9.StringRes;
import a9.StyleRes;
import a9.ColorRes;
import a9.BackgroundRes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import b9.UserManager;

import com.sytavik.bostan.base.BaseApplication;

import e9.DialogReportShortVideoBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import u9.AppUtils;
import u9.ColorUtils;

public abstract class DialogReportShortVideo extends AlertDialog {


    private Context context;
    private Display display;
    private DialogReportShortVideoBinding binding;
    /**
     * 1-based index, 1 to 7, of the box that changed last.
     */
    private int position;
    /**
     * Label of the box that changed last; setCheckBoxView relies on it being set just before it
     * runs.
     */
    private String selectContent;
    /**
     * Labels of checked boxes joined by commas in the order they were checked; null before the
     * first check and empty after the last one is unchecked.
     */
    private String selectedReports;
    private String appLanguage = "en";
    private String localeLanguage;
    private List<String> reportArray = new ArrayList<>();
    private String first_str;
    AppUtils util = new AppUtils();
    public abstract void selectReportContent(String selectedReports, String otherReport);

    public DialogReportShortVideo(@NonNull Context context) {
        super(context, StyleRes.dialog_style);
        this.context = context;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Captured here and used in onCreate to size the content to the display width.
        display = windowManager.getDefaultDisplay();

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogReportShortVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        localeLanguage = Locale.getDefault().getLanguage();

        // Mirrors the back arrow for Arabic.
        if (localeLanguage.equalsIgnoreCase("ar")) {
            binding.ivBack.setScaleX(-1);
        }

        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));
        reportArray.add(BaseApplication.getAppContext().getResources().getString(StringRes.report_reason));


        ViewGroup.LayoutParams params = binding.llContent.getLayoutParams();
        // 80% of the display width, truncated; for example 1080 px gives 864.
        params.width = (int) (display.getWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        if (UserManager.showMask) {
            binding.viewMask.setBackgroundColor(ColorUtils.getMaskColor(30));
        } else {
            // A colour value of 0 is fully transparent, so the mask has no effect.
            binding.viewMask.setBackgroundColor(0);
        }

        // One shared listener instance; it tells the boxes apart by view id.
        CheckBoxListener checkBoxListener = new CheckBoxListener();
        binding.cbReason1.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason2.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason3.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason4.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason5.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason6.setOnCheckedChangeListener(checkBoxListener);

        binding.cbReason7.setOnCheckedChangeListener(checkBoxListener);


        TextChangeWatcher textChangeWatcher = new TextChangeWatcher();
        binding.etOther.addTextChangedListener(textChangeWatcher);

        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.ivBack.setOnClickListener((v) -> {
            if (util.isFastClick(v.getId())) return;
            cancel();
        });

        binding.btnSubmit.setOnClickListener((v) -> {
            if (util.isFastClick(v.getId())) return;
            // With no reason checked the click does nothing.
            if (TextUtils.isEmpty(selectedReports)) {
            } else {
                selectReportContent(selectedReports, binding.etOther.getText().toString());
            }
        });
    }

    public class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

            // Rebuilt on every change; the array order sets each box's index.
            CheckBox checkBox[] = new CheckBox[7];
            checkBox[0] = binding.cbReason1;

            checkBox[1] = binding.cbReason2;

            checkBox[2] = binding.cbReason3;

            checkBox[3] = binding.cbReason4;

            checkBox[4] = binding.cbReason5;

            checkBox[5] = binding.cbReason6;

            checkBox[6] = binding.cbReason7;


            for (int i = 0; i < checkBox.length; i++) {
                // The first box whose id matches the changed button is handled and the loop stops.
                if (compoundButton.getId() == checkBox[i].getId()) {
                    position = i + 1;
                    selectContent = checkBox[i].getText().toString();

                    setCheckBoxView(isChecked, checkBox[i]);

                    break;
                }
            }


        }

    }

    private void setCheckBoxView(boolean isChecked, CheckBox checkBox) {
        if (isChecked) {
            // setChecked on a box already in that state does not fire the listener again, so this
            // does not recurse.
            checkBox.setChecked(true);
            checkBox.setTextColor(context.getResources().getColor(ColorRes.text_checked));

            if (TextUtils.isEmpty(selectedReports)) {
                selectedReports = "" + selectContent;
            } else {
                // Example: checking "A" and then "B" gives "A" and then "A,B".
                selectedReports += "," + selectContent;
            }
        } else {
            checkBox.setChecked(false);
            checkBox.setTextColor(context.getResources().getColor(ColorRes.text_unchecked));
            // contains and replace work on substrings, not whole labels.
            if (!TextUtils.isEmpty(selectedReports) && selectedReports.contains("" + selectContent)) {
                if (selectedReports.contains(",")) {
                    first_str = selectedReports.split(",")[0];
                } else {
                    first_str = selectedReports;
                }

                // Example with "A,B,C": unchecking "B" removes ",B" to give "A,C"; unchecking "A"
                // removes "A," to give "B,C"; with just "A", unchecking it leaves "".
                if (!first_str.equals(selectContent)) {
                    selectedReports = selectedReports.replace("," + selectContent, "");
                } else {
                    if (selectedReports.contains(",")) {
                        selectedReports = selectedReports.replace(selectContent + ",", "");
                    } else {
                        selectedReports = selectedReports.replace("" + selectContent, "");
                    }
                }
            }
        }

        // The background reflects whether any reason is left after this change.
        if (!TextUtils.isEmpty(selectedReports)) {
            binding.btnSubmit.setBackgroundResource(BackgroundRes.bg_submit_enabled);
        } else {
            binding.btnSubmit.setBackgroundResource(BackgroundRes.bg_submit_disabled);
        }
    }


    /**
     * Counts the characters in the other-reason field.
     */
    public class TextChangeWatcher implements TextWatcher {

        private CharSequence temp;

        private TextChangeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = s.length();
            // Shows the current length out of 100, for example 42 characters give " (42/100)".
            binding.tvCount.setText(" (" + number + "/100)");
        }

    }

}
