/*
 * Guards a parent-only step with a number-word check. showNumber shows three random number words,
 * and the user taps three digits on a 12-key grid. When the third digit is entered, checkAnswer
 * maps each word back to a digit through numList and compares the two numbers. On a match, the
 * type extra decides what follows: open personal settings, restart the application timer from a
 * stored limit choice, or set a result code and finish. A mismatch clears the digits and draws new
 * words. type also decides where back navigation goes. showSubject and judgeAnswer form a
 * two-digit multiplication check on separate answer fields.
 */
package com.sytavik.bostan.ui.activity;

import res.LayoutRes;
import res.StringRes;
import res.ArrayResources;
import res.ColorRes;
import res.BackgroundRes;
import res.IdRes;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import manager.UserManager;

import com.sytavik.bostan.MainActivity;
import com.sytavik.bostan.base.BaseActivity;
import com.sytavik.bostan.base.BaseApplication;
import com.sytavik.bostan.base.baseadapter.BaseQuickAdapter;
import com.sytavik.bostan.base.baseadapter.BaseViewHolder;
import com.sytavik.bostan.bean.DigitalKeyboardDataBean;
import com.sytavik.bostan.ui.adapter.GridSpacingItemDecoration;

import databinding.IncludeToolbarBinding;
import databinding.ParentsOnlyBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import utils.AppUtils;
import utils.SpUtils;

public class ParentsOnlyActivity extends BaseActivity {

    private ParentsOnlyBinding binding;
    private IncludeToolbarBinding barBinding;
    private String lauguage;
    /**
     * Holds the 12 keypad entries built in initView, in display order.
     */
    private List<DigitalKeyboardDataBean> digList = new ArrayList<>();
    /**
     * type comes from the Intent extra; factorOne and factorTwo are the multiplication operands
     * chosen by showSubject.
     */
    private int type,factorTwo,factorOne;
    /**
     * These hold the digits that checkAnswer resolves from the three displayed words.
     */
    private String numOne,numTwo,numThree;
    private BaseQuickAdapter<DigitalKeyboardDataBean> digListAdapter;
    /**
     * These spacing settings are passed to GridSpacingItemDecoration.
     */
    private int spanCount = 3; // 3 columns
    private int spacing = 30;
    private boolean includeEdge = false;
    /**
     * Holds the digit-to-word table that checkAnswer searches; setNumberList fills it in initView.
     */
    private List<DigitalKeyboardDataBean> numList = new ArrayList<>();
    AppUtils util = new AppUtils();

    @Override
    public void initPresenter() {
        binding = ParentsOnlyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        barBinding = IncludeToolbarBinding.bind(findViewById(IdRes.tbGuide));
        lauguage = Locale.getDefault().getLanguage();
    }

    @Override
    public void initView() {
        barBinding.tvTitle.setText(StringRes.parentalCheck_14);
        type = getIntent().getIntExtra("type", 0);
        // showNumber only reads the string array, so it can run before numList is filled. numList
        // is needed only once checkAnswer runs.
        showNumber();

        setNumberList();

        // Keys 1 to 9 fill three rows, then a hidden key, 0 and another hidden key, so 0 sits in
        // the middle of the bottom row.
        for (int i = 1 ; i < 10 ; i++) {
            DigitalKeyboardDataBean data = new DigitalKeyboardDataBean();
            data.setNum(i);
            data.setVisibility(true);
            digList.add(data);
        }
        DigitalKeyboardDataBean data1 = new DigitalKeyboardDataBean();
        data1.setNum(0);
        data1.setVisibility(false);
        digList.add(data1);

        DigitalKeyboardDataBean data2 = new DigitalKeyboardDataBean();
        data2.setNum(0);
        data2.setVisibility(true);
        digList.add(data2);

        DigitalKeyboardDataBean data3 = new DigitalKeyboardDataBean();
        data3.setNum(0);
        data3.setVisibility(false);
        digList.add(data3);

        digListAdapter = new BaseQuickAdapter<DigitalKeyboardDataBean>(LayoutRes.digital_keyboard_item,digList) {
            @Override
            public void convert(BaseViewHolder holder,DigitalKeyboardDataBean item, int position) {
                TextView tv = holder.itemView.findViewById(IdRes.tv_num);
                // Hidden entries have their text view set to GONE, so those cells show nothing and
                // cannot be tapped.
                if(item.isVisibility()){
                    tv.setText(String.valueOf(item.getNum()));
                }else{
                    tv.setVisibility(View.GONE);
                }

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap fills the first empty slot from left to right. The tap that
                        // fills the third slot triggers checkAnswer, and taps after all three are
                        // full are ignored.
                        String num = binding.tvFirstDigit.getText().toString();
                        String num1 = binding.tvSecondDigit.getText().toString();
                        String num2 = binding.tvThirdDigit.getText().toString();
                        if(TextUtils.isEmpty(num)){
                            binding.tvFirstDigit.setText(String.valueOf(item.getNum()));
                            // The clear button appears as soon as one digit is entered.
                            binding.ivClear.setVisibility(View.VISIBLE);
                        }else{
                            if(TextUtils.isEmpty(num1)){
                                binding.tvSecondDigit.setText(String.valueOf(item.getNum()));
                            }else {
                                if(TextUtils.isEmpty(num2)){
                                    binding.tvThirdDigit.setText(String.valueOf(item.getNum()));
                                    checkAnswer();
                                }
                            }
                        }
                    }

                });

            }

        };

        binding.rvKeyboard.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        binding.rvKeyboard.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        binding.rvKeyboard.setAdapter(digListAdapter);

        barBinding.ivBack.setOnClickListener(v ->{
            // When type is 1, going back reopens LockScreenActivity instead of simply closing this
            // screen.
            if(type == 1){
                Intent toLockScreen = new Intent(this, LockScreenActivity.class);
                startActivity(toLockScreen);
                finish();
            }else{
                finish();
            }
        });

        // Empties all three slots and hides the clear button, so the next tap fills the first slot
        // again.
        binding.ivClear.setOnClickListener(v ->{
            binding.tvFirstDigit.setText("");
            binding.tvSecondDigit.setText("");
            binding.tvThirdDigit.setText("");
            binding.ivClear.setVisibility(View.GONE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        int colorName = SpUtils.getResId("themeColor", ColorRes.theme_pink);
        binding.topBackground.setBackgroundColor(getResources().getColor(colorName));
        // Mirrors the back arrow for an Arabic device locale.
        if (lauguage.equalsIgnoreCase("ar")) {
            barBinding.ivBack.setScaleX(-1);
        }
    }

    private void checkAnswer(){
        String result1 = binding.tvFirstDigit.getText().toString();
        String result2 = binding.tvSecondDigit.getText().toString();
        String result3 = binding.tvThirdDigit.getText().toString();
        String[] str;
        // This uses the same language test and separator as showNumber, so the split yields the
        // three words that were displayed.
        if(SpUtils.getInt("app_language") ==1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){
            str = binding.tvNumberWords.getText().toString().split("، ");
        }else{
            str = binding.tvNumberWords.getText().toString().split(", ");
        }

        // This indexing expects exactly three parts from the split.
        String targetone = str[0];
        String targettwo = str[1];
        String targetthree = str[2];

        // Each word is compared with both the English and Arabic names, so the check works for
        // either language of the word array. Matching is exact and case-sensitive.
        for (int i =0 ; i<numList.size() ; i ++){
            if(targetone.equals(numList.get(i).getNumEn())){
                numOne = "" + numList.get(i).getNum();
            }
            if(targetone.equals(numList.get(i).getNumAr())){
                numOne = "" + numList.get(i).getNum();
            }
            if(targettwo.equals(numList.get(i).getNumEn())){
                numTwo = "" + numList.get(i).getNum();
            }
            if(targettwo.equals(numList.get(i).getNumAr())){
                numTwo = "" + numList.get(i).getNum();
            }
            if(targetthree.equals(numList.get(i).getNumEn())){
                numThree = "" + numList.get(i).getNum();
            }
            if(targetthree.equals(numList.get(i).getNumAr())){
                numThree = "" + numList.get(i).getNum();
            }
        }

        String result = result1 + result2 + result3;

        String target = numOne + numTwo + numThree;

        // The joined digits are compared as integers. For example, "Zero, Four, Two" gives target
        // "042", or 42, and typing 0, 4, 2 gives 42, a match.
        int resultInt = Integer.parseInt(result);
        int targetInt = Integer.parseInt(target);

        if(resultInt == targetInt){
            if (type == 0) {
                Intent toPersonalSettings = new Intent(this, PersonalSettingsActivity.class);
                startActivity(toPersonalSettings);
            }else if(type == 1){
                // Stored limit positions 1 to 4 restart the timer at 1800, 3600, 5400 or 7200
                // seconds (30 to 120 minutes in 30-minute steps). A position of 0 or -1 leaves the
                // timer as it is.
                int posit = SpUtils.getInt("limitCurrentPosition");
                if(posit!=0&&posit!=-1){
                    ((BaseApplication) getApplication()).timerCancel();
                    UserManager.timerSeconds = "";
                    if(posit == 1){
                        UserManager.timerSeconds = String.valueOf(1800);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 2){
                        UserManager.timerSeconds = String.valueOf(3600);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 3){
                        UserManager.timerSeconds = String.valueOf(5400);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 4){
                        UserManager.timerSeconds = String.valueOf(7200);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }
                }

            }else if(type == 2){
                // Types 2 to 5 return the type minus one as the result code (2 gives 1, 5 gives
                // 4). Types 6 to 18 return the type itself.
                setResult(1);
                finish();
            }else if(type == 3){
                setResult(2);
                finish();
            }else if(type == 4){
                setResult(3);
                finish();
            }else if(type == 5){
                setResult(4);
                finish();
            }else if(type == 6){
                setResult(6);
                finish();
            }else if(type == 7){
                setResult(7);
                finish();
            }else if(type == 8){
                setResult(8);
                finish();
            }else if(type == 9){
                setResult(9);
                finish();
            }else if(type == 10){
                setResult(10);
                finish();
            }else if(type == 11){
                setResult(11);
                finish();
            }else if(type == 12){
                setResult(12);
                finish();
            }else if(type == 13){
                setResult(13);
                finish();
            }else if(type == 14){
                setResult(14);
                finish();
            }else if(type == 15){
                setResult(15);
                finish();
            }else if(type == 16){
                setResult(16);
                finish();
            }else if(type == 17){
                setResult(17);
                finish();
            }else if(type == 18){
                setResult(18);
                finish();
            }
            // After any correct answer, an entry type of 3 is reset to 1 and MainActivity is
            // opened before this screen closes.
            if(UserManager.entryType == 3){
                UserManager.entryType = 1;
                Intent toMain = new Intent(this, MainActivity.class);
                startActivity(toMain);
            }
            finish();
        }else{
            // On a wrong answer the slots are cleared, each slot gets the light bottom-stroke
            // drawable, and three new words are drawn.
            binding.tvFirstDigit.setText("");
            binding.tvSecondDigit.setText("");
            binding.tvThirdDigit.setText("");
            binding.ivClear.setVisibility(View.GONE);
            binding.tvFirstDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, BackgroundRes.strock_light_bottom);
            binding.tvSecondDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, BackgroundRes.strock_light_bottom);
            binding.tvThirdDigit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, BackgroundRes.strock_light_bottom);
            showNumber();
        }

    }

    private void showNumber(){
        // Each of the three words is picked independently, so the same word can appear more than
        // once. The separator is an Arabic comma plus space when Arabic is in effect, otherwise a
        // comma plus space.
        String[] tips = getResources().getStringArray(ArrayResources.parentalCheck1);
        if(SpUtils.getInt("app_language") ==1 || (SpUtils.getInt("app_language") == -1 && lauguage.equalsIgnoreCase("ar"))){

            binding.tvNumberWords.setText(tips[((int)(Math.random()*(tips.length-1)))] + "، " +
                    tips[((int)(Math.random()*(tips.length-1)))] + "، " +
                    tips[((int)(Math.random()*(tips.length-1)))]);
        }else{
            binding.tvNumberWords.setText(tips[((int)(Math.random()*(tips.length-1)))] + ", " +
                    tips[((int)(Math.random()*(tips.length-1)))] + ", " +
                    tips[((int)(Math.random()*(tips.length-1)))]);
        }

    }

    private void getNum() {
        Random r = new Random();
        int t1 = r.nextInt(10) + 1;
        int t2 = (int) ((Math.random() * (10 - 2)) + 2);
        int m = (int) Math.floor(20.1);
        Log.e("TAG", t1 + "位数为：%d\n" + m + "\n" + t2 );
    }

    /**
     * Fills numList with digits 0 to 9, each paired with its English and Arabic word. Every call
     * appends another ten entries.
     */
    private void setNumberList(){
        DigitalKeyboardDataBean zero = new DigitalKeyboardDataBean();
        zero.setNum(0);
        zero.setNumEn("Zero");
        zero.setNumAr("صفر");
        numList.add(zero);

        DigitalKeyboardDataBean one = new DigitalKeyboardDataBean();
        one.setNum(1);
        one.setNumEn("One");
        one.setNumAr("واحد");
        numList.add(one);

        DigitalKeyboardDataBean two = new DigitalKeyboardDataBean();
        two.setNum(2);
        two.setNumEn("Two");
        two.setNumAr("اثنان");
        numList.add(two);

        DigitalKeyboardDataBean three = new DigitalKeyboardDataBean();
        three.setNum(3);
        three.setNumEn("Three");
        three.setNumAr("ثلاثة");
        numList.add(three);

        DigitalKeyboardDataBean four = new DigitalKeyboardDataBean();
        four.setNum(4);
        four.setNumEn("Four");
        four.setNumAr("أربعة");
        numList.add(four);

        DigitalKeyboardDataBean five = new DigitalKeyboardDataBean();
        five.setNum(5);
        five.setNumEn("Five");
        five.setNumAr("خمسة");
        numList.add(five);

        DigitalKeyboardDataBean six = new DigitalKeyboardDataBean();
        six.setNum(6);
        six.setNumEn("Six");
        six.setNumAr("ستة");
        numList.add(six);

        DigitalKeyboardDataBean seven = new DigitalKeyboardDataBean();
        seven.setNum(7);
        seven.setNumEn("Seven");
        seven.setNumAr("سبعة");
        numList.add(seven);

        DigitalKeyboardDataBean eight = new DigitalKeyboardDataBean();
        eight.setNum(8);
        eight.setNumEn("Eight");
        eight.setNumAr("ثمانية");
        numList.add(eight);

        DigitalKeyboardDataBean nine = new DigitalKeyboardDataBean();
        nine.setNum(9);
        nine.setNumEn("Nine");
        nine.setNumAr("تسعة");
        numList.add(nine);



    }

    /**
     * Reads a two-digit answer from the two answer fields. For an Arabic device locale the second
     * field is read as the tens digit. For example, 3 × 7 expects 21: first "2" and second "1"
     * normally, or the reverse for Arabic. On a match it follows the same settings, timer and
     * entry-type steps as checkAnswer for types 0 and 1.
     */
    private void judgeAnswer(){
        int ans = lauguage.equalsIgnoreCase("ar") ?
                Integer.parseInt(binding.tvAnswerSecond.getText().toString() + binding.tvAnswerFirst.getText().toString()) :
                Integer.parseInt(binding.tvAnswerFirst.getText().toString() + binding.tvAnswerSecond.getText().toString());
        if((factorOne * factorTwo) == ans){
            if(type == 0){
                Intent toPersonalSettings = new Intent(this, PersonalSettingsActivity.class);
                startActivity(toPersonalSettings);
            }else if(type ==1){
                int posit = SpUtils.getInt("limitCurrentPosition");
                if(posit!=0&&posit!=-1){
                    ((BaseApplication) getApplication()).timerCancel();
                    UserManager.timerSeconds = "";
                    if(posit == 1){
                        UserManager.timerSeconds = String.valueOf(1800);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 2){
                        UserManager.timerSeconds = String.valueOf(3600);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 3){
                        UserManager.timerSeconds = String.valueOf(5400);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }else if(posit == 4){
                        UserManager.timerSeconds = String.valueOf(7200);
                        ((BaseApplication) getApplication()).timerStart(UserManager.timerSeconds, this);
                    }
                }

            }
            if(UserManager.entryType == 3){
                UserManager.entryType = 1;
                Intent toMain = new Intent(this, MainActivity.class);
                startActivity(toMain);
            }
            finish();
        }else{
            // A wrong product clears both fields, hides the clear button, restyles the fields and
            // draws a new question.
            binding.tvAnswerFirst.setText("");
            binding.tvAnswerSecond.setText("");
            binding.ivClear.setVisibility(View.GONE);
            binding.tvAnswerFirst.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, BackgroundRes.strock_light_bottom);
            binding.tvAnswerSecond.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, BackgroundRes.strock_light_bottom);
            showSubject();
        }

    }

    /**
     * factorOne is 2 to 9, and factorTwo runs from 10 / factorOne + 1 up to 9. The product is
     * therefore always two digits: factorOne 2 gives s1 = 6 and products 12 to 18, and factorOne 9
     * gives s1 = 2 and products 18 to 81.
     */
    private void showSubject(){
        factorOne = (int) ((Math.random() * (10 - 2)) + 2);
        int s1 = 10/factorOne + 1;
        factorTwo = (int) (s1 + Math.random() * (10 - s1));
        binding.tvQuestion.setText(factorOne + " x " + factorTwo + " = ?");
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the toolbar back arrow.
        if(type == 1){
            Intent toLockScreen = new Intent(this, LockScreenActivity.class);
            startActivity(toLockScreen);
            finish();
        }else{
            finish();
        }
    }
}
