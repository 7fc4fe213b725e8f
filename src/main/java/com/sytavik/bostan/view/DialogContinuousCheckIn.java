/*
 * Shows a check-in streak dialog built from a list of sign-in day beans given to the constructor.
 * onCreate sizes the panel from the display captured in the constructor, adds a dark-mode mask and
 * an Arabic close icon, then scans the list to choose the two text lines. It finally fills a
 * single-row horizontal grid with every bean through the home header adapter. Closing only cancels
 * the dialog.
 */
package com.sytavik.bostan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sytavik.bostan.bean.SignInListDataBean;
import com.sytavik.bostan.ui.adapter.HomeHeaderAdapter;

import databinding.DialogContinuousCheckInBinding;

import java.util.List;
import java.util.Locale;

import manager.UserManager;

import res.R;

import utils.AppUtils;
import utils.ColorUtils;

/**
 * 连续签到提示弹窗
 */
public class DialogContinuousCheckIn extends AlertDialog {

    /**
     * Kept as an Activity so that resources and the grid layout manager can be built from it.
     */
    private Activity context;
    private DialogContinuousCheckInBinding binding;
    /**
     * Captured in the constructor and read in onCreate to size the panel.
     */
    private Display display;
    private List<SignInListDataBean> signInList;
    private HomeHeaderAdapter adapter;
    private String lauguage;

    /**
     * The list is held by reference, so it must already be filled when show triggers onCreate,
     * which reads it.
     */
    public DialogContinuousCheckIn(@NonNull Activity context, List<SignInListDataBean> signInList) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.signInList = signInList;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogContinuousCheckInBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ViewGroup.LayoutParams params = binding.llMyLayout.getLayoutParams();
        // The panel takes 68% of the display width and 90% of its height; for example, 720 by 1280
        // pixels gives 489 by 1152 after the int casts truncate.
        params.width = (int) (display.getWidth() * 0.68);
        params.height = (int) (display.getHeight() * 0.9);
        binding.llMyLayout.setLayoutParams(params);

        // Dark mode lays a mask color over the whole root; otherwise the root stays transparent so
        // nothing tints the content.
        if (UserManager.isDarkMode){
            binding.llAll.setBackgroundColor(ColorUtils.getMaskColor(30));
        }else {
            binding.llAll.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        }
        //设置图标的左右旋转
        lauguage = Locale.getDefault().getLanguage();
        // Only the language code is compared, so an Arabic locale in any region gets the mirrored
        // close icon.
        if (lauguage.equalsIgnoreCase("ar")) {
            binding.ivClose.setImageResource(R.mipmap.app_close_ar);
        }

        // The scan stops at the first unsigned entry, or at the last entry if every entry is
        // signed; an empty list never enters the loop and leaves both texts as the layout defines
        // them. For example, the flags signed, signed, unsigned stop at index 2.
        for (int i = 0; i < signInList.size(); i++) {
            // Reached only when no earlier entry was unsigned, since an unsigned one breaks out
            // first, so this is the fully signed case, and the last day's points fill the success
            // text.
            if (i == signInList.size() - 1 && signInList.get(i).isSign()) {
                String str2 = context.getResources().getString(R.string.check_in_success, signInList.get(i).getPoints());
                SpannableString spannableString = new SpannableString(str2);
                int orange = Color.parseColor("#FF8445");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(orange);
                // The span runs from character 8 to five characters before the end. The end is
                // measured on str2.
                spannableString.setSpan(colorSpan, 8, str2.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 8, str2.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvContinuousCheckIn.setText(spannableString);
                // With every day signed, the total line shows a fixed string with no points in it.
                binding.tvTotal.setText(R.string.check_in_day_all);
                break;
            } else {
                // At the first unsigned entry, the headline uses the points of the previous entry,
                // the latest signed day.
                if (!signInList.get(i).isSign()) {
                    String str2 = context.getResources().getString(R.string.check_in_success, signInList.get(i - 1).getPoints());
                    SpannableString spannableString = new SpannableString(str2);
                    int orange = Color.parseColor("#FF8445");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(orange);
                    spannableString.setSpan(colorSpan, 8, str2.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    spannableString.setSpan(styleSpan, 8, str2.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvContinuousCheckIn.setText(spannableString);

                    // The second line is formatted with the points of the day still to be signed.
                    String msg = context.getResources().getString(R.string.check_in_day_msg, signInList.get(i).getPoints());
                    SpannableString msgSpannableString = new SpannableString(msg);
                    StyleSpan styleSpan1 = new StyleSpan(Typeface.BOLD);
                    // The bold span starts at character 26 and ends five characters before the end
                    // of msg.
                    msgSpannableString.setSpan(styleSpan1, 26, msg.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.tvTotal.setText(msgSpannableString);
                    break;
                }
            }
        }
        // The grid is built after the texts, from the same list.
        initRecycleView();
        new AppUtils();
        binding.btnClose.setOnClickListener(v -> {
            cancel();
        });
    }

    private void initRecycleView() {
        // One span on a horizontal GridLayoutManager gives a single row that scrolls sideways,
        // with one cell per bean.
        GridLayoutManager manager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        binding.rvDaysList.setLayoutManager(manager);
        // The adapter receives the list, the RecyclerView, the item layout and the constant 10,
        // which only the adapter interprets.
        adapter = new HomeHeaderAdapter(signInList, binding.rvDaysList, R.layout.item_check_in, 10);
        binding.rvDaysList.setAdapter(adapter);
    }
}
