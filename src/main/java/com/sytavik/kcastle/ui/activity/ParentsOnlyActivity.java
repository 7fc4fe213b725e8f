/*
 * Shows a parent check: three numbers are displayed as words, drawn at random from a string array,
 * and the user must type their digits on an on-screen keypad. initView builds a 3-column keypad in
 * a RecyclerView and a word-to-digit table, and each key tap fills the next empty input; the third
 * tap runs checkAnswer, which turns the words back into digits and compares them. On a match the
 * "type" extra from the launching Intent decides the outcome: open settings, restart the usage
 * timer, or return a result code; on a miss the inputs are cleared and new words are shown. A
 * second check, a two-digit multiplication using a, b and the two-field inputs, runs through
 * showSubject and judgeAnswer.
 */
package com.sytavik.kcastle.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.MainActivity;
import com.sytavik.kcastle.base.BaseActivity;
import com.sytavik.kcastle.base.BaseApplication;
import com.sytavik.kcastle.base.baseadapter.BaseQuickAdapter;
import com.sytavik.kcastle.base.baseadapter.BaseViewHolder;
import com.sytavik.kcastle.bean.DigitalKeyboardDataBean;
import com.sytavik.kcastle.ui.adapter.GridSpacingItemDecoration;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.PrefUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The view fields are assigned by ParentsOnlyActivity_ViewBinding; they are null before binding
 * and again after unbind.
 */
public class ParentsOnlyActivity extends BaseActivity {

    public ImageView toolbarLeft;
    public TextView toolbarTitle;
    public ImageView toolbarSetting;
    public ImageView toolbarWall;
    public TextView toolbarMore;
    public RelativeLayout toolbarLayout;
    public TextView tvSubject;
    public TextView tvInputOne;
    public TextView tvInputTwo;
    public ImageView ivInputClear;
    public RecyclerView recyclerNumber;
    public TextView tvDefinition;
    public TextView noTvTitle;
    public LinearLayout noLlInput;
    public LinearLayout rootView;
    public TextView tvNumber;
    public TextView tvInputNumberOne;
    public TextView tvInputNumberTwo;
    public TextView tvInputNumberThree;
    /**
     * Keypad model of 12 cells, filled in initView and laid out three per row.
     */
    public List<DigitalKeyboardDataBean> digList = new ArrayList<>();
    public BaseQuickAdapter<DigitalKeyboardDataBean> digListAdapter;
    /**
     * Passed to GridSpacingItemDecoration; spanCount has to match the 3 columns given to the
     * GridLayoutManager in initView.
     */
    public int spanCount = 3;
    public int spacing = 30;
    public boolean includeEdge = false;
    /**
     * Operands of the multiplication question, set by showSubject and checked in judgeAnswer.
     */
    public int b;
    public int a;
    /**
     * Read from the "type" Intent extra, defaulting to 0; it selects what a correct answer does in
     * checkAnswer and judgeAnswer, and where back navigation goes.
     */
    public int type;
    /**
     * Device language code set in initPresenter; compared with "ar" to choose word separators,
     * digit order and toolbar mirroring.
     */
    public String lauguage;
    /**
     * Digit-to-word table built by setNumberList; checkAnswer uses it to turn each displayed word
     * back into its digit.
     */
    public List<DigitalKeyboardDataBean> numList = new ArrayList<>();
    /**
     * Digits, held as strings, that checkAnswer decodes from the displayed words; as fields they
     * keep their values from one round to the next.
     */
    public String numOne;
    public String numTwo;
    public String numThree;
    /**
     * Suppresses repeated taps on the same view id in onViewClicked.
     */
    public ClickGuard util = new ClickGuard();

    @Override
    public int getLayoutId() {
        return R.layout.activity_parents_only;
    }

    @Override
    public void initPresenter() {
        Locale locale = Locale.getDefault();
        // showNumber, checkAnswer, judgeAnswer and onResume all call equalsIgnoreCase on this
        // value, so it has to be set before any of them runs.
        lauguage = locale.getLanguage();
    }

    @Override
    public void initView() {
        toolbarTitle.setText(R.string.parents_only);
        type = getIntent().getIntExtra("type", 0);
        // The first set of words is shown before the table and keypad are built; checkAnswer needs
        // numList only after three digits have been entered.
        showNumber();
        setNumberList();
        // Keys 1 to 9 fill the first three rows of the grid in order.
        for (int i = 1; i < 10; i++) {
            DigitalKeyboardDataBean digitalKeyboardDataBean = new DigitalKeyboardDataBean();
            digitalKeyboardDataBean.setNum(i);
            digitalKeyboardDataBean.setVisibility(true);
            digList.add(digitalKeyboardDataBean);
        }
        // The bottom row is hidden, 0, hidden, so the visible 0 key sits in the middle column; the
        // hidden cells still take their grid slots.
        DigitalKeyboardDataBean digitalKeyboardDataBean1 = new DigitalKeyboardDataBean();
        digitalKeyboardDataBean1.setNum(0);
        digitalKeyboardDataBean1.setVisibility(false);
        digList.add(digitalKeyboardDataBean1);
        DigitalKeyboardDataBean digitalKeyboardDataBean10 = new DigitalKeyboardDataBean();
        digitalKeyboardDataBean10.setNum(0);
        digitalKeyboardDataBean10.setVisibility(true);
        digList.add(digitalKeyboardDataBean10);

        DigitalKeyboardDataBean digitalKeyboardDataBean2 = new DigitalKeyboardDataBean();
        digitalKeyboardDataBean2.setNum(0);
        digitalKeyboardDataBean2.setVisibility(false);
        digList.add(digitalKeyboardDataBean2);

        digListAdapter = new BaseQuickAdapter<DigitalKeyboardDataBean>(R.layout.item_dig_key, digList) {
            @Override
            public void convert(BaseViewHolder helper, DigitalKeyboardDataBean item, int position) {
                // Looks up tv_number inside this item view, not the activity's tvNumber field that
                // shares the id.
                TextView tvNumber = (TextView) helper.itemView.findViewById(R.id.tv_number);

                if (item.isVisibility()) {
                    tvNumber.setText(String.valueOf(item.getNum()));
                } else {
                    // Hidden cells are set GONE, so they show no text and take no taps.
                    tvNumber.setVisibility(View.GONE);
                }

                tvNumber.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap writes the key's digit into the first empty input; once all
                        // three are filled, taps do nothing until the inputs are cleared.
                        String tvInputNumberOneStr = tvInputNumberOne.getText().toString();
                        String tvInputNumberTwoStr = tvInputNumberTwo.getText().toString();
                        String tvInputNumberThreeStr = tvInputNumberThree.getText().toString();
                        if (TextUtils.isEmpty(tvInputNumberOneStr)) {
                            tvInputNumberOne.setText(String.valueOf(item.getNum()));
                            // The clear button appears with the first digit; the clear action and
                            // a wrong answer hide it again.
                            ivInputClear.setVisibility(View.VISIBLE);
                        } else if (TextUtils.isEmpty(tvInputNumberTwoStr)) {
                            tvInputNumberTwo.setText(String.valueOf(item.getNum()));
                        } else if (TextUtils.isEmpty(tvInputNumberThreeStr)) {
                            tvInputNumberThree.setText(String.valueOf(item.getNum()));
                            // The third digit completes the answer, so the check runs at once with
                            // no confirm step.
                            ParentsOnlyActivity.this.checkAnswer();
                        }
                    }
                });
            }
        };
        // Three columns over 12 cells give a keypad of 4 rows.
        recyclerNumber.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        recyclerNumber.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        recyclerNumber.setAdapter(digListAdapter);

    }

    /**
     * Builds entries for 0 to 9 with their English and Arabic words; checkAnswer matches the
     * displayed words against these exact strings, so they must equal the words showNumber draws
     * from R.array.number, case included.
     */
    private void setNumberList() {
        DigitalKeyboardDataBean digitalKeyboardDataBeanzreo = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanzreo.setNum(0);
        digitalKeyboardDataBeanzreo.setNumEn("Zero");
        digitalKeyboardDataBeanzreo.setNumAr("صفر");
        numList.add(digitalKeyboardDataBeanzreo);

        DigitalKeyboardDataBean digitalKeyboardDataBeanone = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanone.setNum(1);
        digitalKeyboardDataBeanone.setNumEn("One");
        digitalKeyboardDataBeanone.setNumAr("واحد");
        numList.add(digitalKeyboardDataBeanone);

        DigitalKeyboardDataBean digitalKeyboardDataBeantwo = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeantwo.setNum(2);
        digitalKeyboardDataBeantwo.setNumEn("Two");
        digitalKeyboardDataBeantwo.setNumAr("اثنان");
        numList.add(digitalKeyboardDataBeantwo);

        DigitalKeyboardDataBean digitalKeyboardDataBeanthree = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanthree.setNum(3);
        digitalKeyboardDataBeanthree.setNumEn("Three");
        digitalKeyboardDataBeanthree.setNumAr("ثلاثة");
        numList.add(digitalKeyboardDataBeanthree);

        DigitalKeyboardDataBean digitalKeyboardDataBeanfour = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanfour.setNum(4);
        digitalKeyboardDataBeanfour.setNumEn("Four");
        digitalKeyboardDataBeanfour.setNumAr("أربعة");
        numList.add(digitalKeyboardDataBeanfour);

        DigitalKeyboardDataBean digitalKeyboardDataBeanfive = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanfive.setNum(5);
        digitalKeyboardDataBeanfive.setNumEn("Five");
        digitalKeyboardDataBeanfive.setNumAr("خمسة");
        numList.add(digitalKeyboardDataBeanfive);

        DigitalKeyboardDataBean digitalKeyboardDataBeansix = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeansix.setNum(6);
        digitalKeyboardDataBeansix.setNumEn("Six");
        digitalKeyboardDataBeansix.setNumAr("ستة");
        numList.add(digitalKeyboardDataBeansix);

        DigitalKeyboardDataBean digitalKeyboardDataBeanseven = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeanseven.setNum(7);
        digitalKeyboardDataBeanseven.setNumEn("Seven");
        digitalKeyboardDataBeanseven.setNumAr("سبعة");
        numList.add(digitalKeyboardDataBeanseven);

        DigitalKeyboardDataBean digitalKeyboardDataBeaneight = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeaneight.setNum(8);
        digitalKeyboardDataBeaneight.setNumEn("Eight");
        digitalKeyboardDataBeaneight.setNumAr("ثمانية");
        numList.add(digitalKeyboardDataBeaneight);

        DigitalKeyboardDataBean digitalKeyboardDataBeannine = new DigitalKeyboardDataBean();
        digitalKeyboardDataBeannine.setNum(9);
        digitalKeyboardDataBeannine.setNumEn("Nine");
        digitalKeyboardDataBeannine.setNumAr("تسعة");
        numList.add(digitalKeyboardDataBeannine);
    }

    /**
     * Decodes the three displayed words into digits and compares them, as one integer, with the
     * three entered digits; it then either acts on success according to type or resets for a new
     * round.
     */
    private void checkAnswer() {

        String numberone = tvInputNumberOne.getText().toString();
        String numbertwo = tvInputNumberTwo.getText().toString();
        String numberthree = tvInputNumberThree.getText().toString();

        String[] split;
        // && binds tighter than ||, so the Arabic separator is used when app_language is 1, or
        // when it is unset (-1) and the device language is Arabic; showNumber applies the same
        // test, so the split matches how the text was joined.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")) {
            split = tvNumber.getText().toString().split("، ");
        } else {
            split = tvNumber.getText().toString().split(", ");
        }
        // Exactly three words are expected, because showNumber always joins three.
        String one = split[0];
        String two = split[1];
        String three = split[2];
        // Each word is checked against both the English and the Arabic name of every entry, so the
        // match works whichever language the array uses.
        for (int i = 0; i < numList.size(); i++) {
            if (one.equals(numList.get(i).getNumEn())) {
                numOne = numList.get(i).getNum() + "";
            }
            if (one.equals(numList.get(i).getNumAr())) {
                numOne = numList.get(i).getNum() + "";
            }
            if (two.equals(numList.get(i).getNumEn())) {
                numTwo = numList.get(i).getNum() + "";
            }
            if (two.equals(numList.get(i).getNumAr())) {
                numTwo = numList.get(i).getNum() + "";
            }
            if (three.equals(numList.get(i).getNumEn())) {
                numThree = numList.get(i).getNum() + "";
            }
            if (three.equals(numList.get(i).getNumAr())) {
                numThree = numList.get(i).getNum() + "";
            }
        }
        // Both sides are concatenated before parsing, so leading zeros drop the same way on each
        // side: entering 0, 4, 7 for Zero, Four, Seven gives 47 on both.
        if (Integer.parseInt(numberone + numbertwo + numberthree) == Integer.parseInt(numOne + numTwo + numThree)) {
            if (type == 0) {
                startActivity(new Intent(this, PersonalSettingsActivity.class));
            } else if (type == 1) {
                // Positions 1 to 4 restart the app-wide timer with 1800, 3600, 5400 or 7200
                // seconds, passed as a string through AppConfig.title; a value of 0 or unset (-1)
                // leaves the timer alone.
                int limitCurrentPosition = PrefUtil.getIntOrMinusOne("limitCurrentPosition");
                if (limitCurrentPosition != 0 && limitCurrentPosition != -1) {
                    ((BaseApplication) getApplication()).timerCancel();
                    AppConfig.title = "";
                    if (limitCurrentPosition == 1) {
                        AppConfig.title = 30 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 2) {
                        AppConfig.title = 60 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 3) {
                        AppConfig.title = 90 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 4) {
                        AppConfig.title = 120 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    }
                }
            } else if (type == 2) {
                // Types 2 to 7 return result codes to the caller: type 2 returns 1, 3 returns 2, 4
                // returns 3, 5 returns 4, 6 returns 6 and 7 returns 7.
                setResult(1);
                finish();
            } else if (type == 3) {
                setResult(2);
                finish();
            } else if (type == 4) {
                setResult(3);
                finish();
            } else if (type == 5) {
                setResult(4);
                finish();
            } else if (type == 6) {
                setResult(6);
                finish();
            } else if (type == 7) {
                setResult(7);
                finish();
            }
            // Whatever the type, a pageSize of 3 is reset to 1 and MainActivity is opened before
            // this screen closes.
            if (AppConfig.pageSize == 3) {
                AppConfig.pageSize = 1;
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            tvInputNumberOne.setText("");
            tvInputNumberTwo.setText("");
            tvInputNumberThree.setText("");
            ivInputClear.setVisibility(View.GONE);
            // Marks all three inputs with the wrong-answer underline drawable.
            tvInputNumberOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_input_answer_line_flase);
            tvInputNumberTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_input_answer_line_flase);
            tvInputNumberThree.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_input_answer_line_flase);
            // A fresh random set of words is drawn for the retry.
            showNumber();
        }
    }

    /**
     * Computes random values only to log them; it sets no field.
     */
    private void getNum() {
        Random r = new Random();
        int n = r.nextInt(10)+1;
        int n1 = (int)(2 + Math.random() * 8);
        Log.e("TAG", n+"位数为：%d\n" + (int) Math.floor(20.1)+"\n" +n1);
    }

    /**
     * Each index is (int)(Math.random() * (length - 1)), so it ranges from 0 to length - 2; the
     * three picks are independent and may repeat.
     */
    private void showNumber() {
        String[] number = getResources().getStringArray(R.array.number);
        // The Arabic comma separator must match the one checkAnswer splits on.
        if (PrefUtil.getIntOrMinusOne("app_language") == 1 || PrefUtil.getIntOrMinusOne("app_language") == -1 && lauguage.equalsIgnoreCase("ar")) {
            tvNumber.setText(number[(int) (Math.random() * (number.length - 1))] + "، " + number[(int) (Math.random() * (number.length - 1))] + "، " + number[(int) (Math.random() * (number.length - 1))]);
        } else {
            tvNumber.setText(number[(int) (Math.random() * (number.length - 1))] + ", " + number[(int) (Math.random() * (number.length - 1))] + ", " + number[(int) (Math.random() * (number.length - 1))]);
        }
    }

    /**
     * Checks the two-digit product typed into tvInputOne and tvInputTwo against a * b.
     */
    private void judgeAnswer() {
        String one = tvInputOne.getText().toString();
        String two = tvInputTwo.getText().toString();
        int answer = 0;
        // In Arabic the second field holds the tens digit: for 4 x 6 the fields hold 4 and 2, and
        // two + one gives "24".
        if (lauguage.equalsIgnoreCase("ar")) {
            answer = Integer.parseInt(two + one);
        } else {
            answer = Integer.parseInt(one + two);
        }
        // On a match the same type 0 and type 1 handling as in checkAnswer runs; types 2 to 7 set
        // no result code here.
        if (a * b == answer) {
            if (type == 0) {
                startActivity(new Intent(this, PersonalSettingsActivity.class));
            } else if (type == 1) {
                int limitCurrentPosition = PrefUtil.getIntOrMinusOne("limitCurrentPosition");
                if (limitCurrentPosition != 0 && limitCurrentPosition != -1) {
                    ((BaseApplication) getApplication()).timerCancel();
                    AppConfig.title = "";
                    if (limitCurrentPosition == 1) {
                        AppConfig.title = 30 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 2) {
                        AppConfig.title = 60 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 3) {
                        AppConfig.title = 90 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    } else if (limitCurrentPosition == 4) {
                        AppConfig.title = 120 * 60 + "";
                        ((BaseApplication) getApplication()).timerStart(AppConfig.title, this);
                    }
                }
            }
            if (AppConfig.pageSize == 3) {
                AppConfig.pageSize = 1;
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } else {
            tvInputOne.setText("");
            tvInputTwo.setText("");
            ivInputClear.setVisibility(View.GONE);
            tvInputOne.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_input_answer_line_flase);
            tvInputTwo.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.shape_input_answer_line_flase);
            // A wrong answer gets a new question rather than a retry of the same one.
            showSubject();
        }
    }

    /**
     * a runs from 2 to 9, and b from 10 / a + 1 to 9, which keeps the product between 12 and 81,
     * so it always fits the two input fields; for a = 3, minFactor is 4 and b runs from 4 to 9,
     * giving at least 12.
     */
    private void showSubject() {
        a = (int) (2 + Math.random() * 8);
        int minFactor = 10 / a + 1;
        b = (int) (minFactor + Math.random() * (9 - minFactor + 1));
        tvSubject.setText(a + " x " + b + " = ?");
    }

    /**
     * With type 1 the lock screen is opened before this screen closes; any other type just closes.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            startActivity(new Intent(this, LockScreenActivity.class));
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored value is a color resource id, defaulting to toolbar_color; it is read on
        // every resume, so a change made elsewhere shows on return.
        int id = PrefUtil.getInt("themeColor", R.color.toolbar_color);
        rootView.setBackgroundColor(getResources().getColor(id));
        // Mirrors the back arrow for Arabic; this checks only the device language, not
        // app_language.
        if (lauguage.equalsIgnoreCase("ar")) {
            toolbarLeft.setScaleX(-1);
        }
    }

    /**
     * Click handler for toolbar_left and iv_input_clear, wired up in
     * ParentsOnlyActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        if (util.isRapidRepeat(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Behaves the same as onBackPressed.
            case R.id.toolbar_left:
                if (type == 1) {
                    startActivity(new Intent(this, LockScreenActivity.class));
                    finish();
                } else {
                    finish();
                }
                break;
            // Clears the three word-answer inputs; tvInputOne and tvInputTwo are left as they are.
            case R.id.iv_input_clear:
                tvInputNumberOne.setText("");
                tvInputNumberTwo.setText("");
                tvInputNumberThree.setText("");
                ivInputClear.setVisibility(View.GONE);
                break;
        }
    }
}
