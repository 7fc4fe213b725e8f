/*
 * Dialog that shows a list of sign-in entries with the reward already collected and the next one.
 * The constructor stores the list and the display. onCreate binds the views, sizes the panel from
 * the display, tints the overlay and swaps the header image for Arabic. It then sets the two
 * reward texts from the list and fills a single horizontal row of items. The got-it button closes
 * the dialog. View fields stay null until onCreate has called ButterKnife.bind.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sytavik.bostan.R;
import com.sytavik.kcastle.bean.SignInListDataBean;
import com.sytavik.kcastle.ui.adapter.HomeHeaderAdapter;

import app.network.AppConfig;
import app.util.ClickGuard;
import app.util.LevelColors;

import java.util.List;
import java.util.Locale;

public class DialogContinuousCheckIn extends AlertDialog {

	public Activity context;
	public TextView tvYouGetGold;
	public TextView tvYouWillGetGold;
	public ImageView ivGotIt;
	public Button btnGotIt;
	public RelativeLayout relGotIt;
	public Display display;
	public String lauguage;
	public FrameLayout eyeContent;
	public RecyclerView recycle;
	public List<SignInListDataBean> signInList;
	public HomeHeaderAdapter adapter;

	/**
	 * Ignores a click on an id that repeats too quickly, on top of the binding's own debouncing.
	 */
	public ClickGuard util = new ClickGuard();

	/**
	 * The display is captured here because onCreate sizes the panel from its width and height.
	 */
	public DialogContinuousCheckIn(@NonNull Activity context, List<SignInListDataBean> signInList) {
		super(context, R.style.dialog_child_info);
		this.context = context;
		this.signInList = signInList;

		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();

	}


	private void initRecycleView() {
		// One span laid out horizontally gives a single row that scrolls sideways.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);

		recycle.setLayoutManager(layoutManager);
		adapter = new HomeHeaderAdapter(signInList,recycle,R.layout.item_sign_in,10);

		recycle.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_continuous_check_in);
		// Must follow setContentView so the views exist. Every bound field used below depends on
		// this call.
		ButterKnife.bind(this);

		ViewGroup.LayoutParams params = relGotIt.getLayoutParams();
		// For a 1920x1080 display the panel becomes (int)(1920*0.68)=1305 wide and
		// (int)(1080*0.9)=972 high.
		params.width = (int) (display.getWidth() * 0.68);
		params.height = (int) (display.getHeight() * 0.9);
		relGotIt.setLayoutParams(params);

		// With AppConfig.enabled the overlay takes the color LevelColors returns for 30. Otherwise
		// it is cleared to transparent.
		if (AppConfig.enabled) {
			int alpha = 30;
			int blendedColor = LevelColors.argbForLevel(alpha);
			eyeContent.setBackgroundColor(blendedColor);
		}else {
			eyeContent.setBackgroundColor(Color.TRANSPARENT);
		}

		Locale locale = Locale.getDefault();
		lauguage = locale.getLanguage();
		// The language code is compared case-insensitively. Every other language keeps the image
		// from the layout.
		if (lauguage.equalsIgnoreCase("ar")) {
			ivGotIt.setImageResource(R.mipmap.check_in_ar);
		}
		//如果最后一个签到领取了，显示新一轮签到提示

		boolean need = false;

		// For a list of 7 entries with entries 0 to 2 signed, the loop stops at i=3. It shows
		// entry 2's points as collected and entry 3's as tomorrow's. If the last entry is signed,
		// it sets need and stops. An empty list sets no text at all.
		for (int i = 0; i < signInList.size(); i++) {
			if (i == signInList.size()-1) {//最后一个已签到
				if (signInList.get(i).isSign()) {
					need = true;
					break;
				}
			}
			if (!signInList.get(i).isSign()) {
				SpannableString sp = new SpannableString(context.getResources().getString(R.string.you_got_stars,signInList.get(i - 1).getPoints()));
				// The color and bold spans both run from index 8 to five characters before the
				// end. For a 20-character string that covers indexes 8 to 14. EXCLUSIVE_EXCLUSIVE
				// keeps text inserted at either edge outside the span.
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8445")), 8, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(new StyleSpan(Typeface.BOLD), 8, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvYouGetGold.setText(sp);
				SpannableString s = new SpannableString(context.getResources().getString(R.string.tomorrow_will_be_available_stars, signInList.get(i).getPoints()));
				// Only bold is applied here, starting at index 26, so the formatted string must be
				// longer than 31 characters for the range to be valid.
				s.setSpan(new StyleSpan(Typeface.BOLD), 26, s.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvYouWillGetGold.setText(s);
				break;
			}
		}

		// The collected text uses the last entry's points, and tomorrow's text is replaced by a
		// fixed new-round message.
		if (need) {
			SpannableString sp = new SpannableString(context.getResources().getString(R.string.you_got_stars,signInList.get(signInList.size()-1).getPoints()));
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8445")), 8, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			sp.setSpan(new StyleSpan(Typeface.BOLD), 8, sp.length()-5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvYouGetGold.setText(sp);
			tvYouWillGetGold.setText(R.string.a_new_round_of_check_ins_will_start_tomorrow);
		}


		initRecycleView();
	}


	/**
	 * Reached through the binding's listener. Only btn_got_it is handled, and cancel also notifies
	 * any cancel listener before dismissing.
	 */
	public void onViewClicked(View view) {
		if (util.isRapidRepeat(view.getId())) {
			return;
		}
		switch (view.getId()) {
			case R.id.btn_got_it:
				this.cancel();
				break;

		}
	}
}
