/*
 * Shows a right-side dialog built from dialog_play_setting and reports each change in its radio
 * group to a listener. onCreateDialog sets up the window and content, and onResume then resizes
 * it. setcheckedRadio lets the caller check a button from outside, but only after the dialog's
 * view exists.
 */
package com.sytavik.kcastle.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.aliyun.player.nativeclass.TrackInfo;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseDialogFragment;

import app.util.DisplayUtil;

import java.util.List;

public class PlaySettingFragment extends BaseDialogFragment {

    public List<TrackInfo> trackInfoList;

    /**
     * Called directly from the check-change callback, so it must be set before any button is
     * checked, including through setcheckedRadio.
     */
    public OnRatioGroupClick mOnRatioGroupClick;

    public View contentView;
    public RadioGroup radioGroup;

    public PlaySettingFragment(List<TrackInfo> list) {
        trackInfoList = list;
    }

    /**
     * The framework recreates fragments through this no-argument constructor. An instance made
     * this way has no track list.
     */
    public PlaySettingFragment() {
    }

    @Override
    public void initView() {
        // A transparent window background, so only the layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();

        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.RIGHT;
        attrs.alpha = 1f;
        // With a dim amount of 0, FLAG_DIM_BEHIND dims nothing visible.
        attrs.dimAmount = 0;
        attrs.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attrs);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        contentView = View.inflate(getActivity(), R.layout.dialog_play_setting, null);
        radioGroup = contentView.findViewById(R.id.qualities);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton rb = contentView.findViewById(checkedId);
                // The listener receives the checked button's view id, not a position in the group.
                mOnRatioGroupClick.radioGroupclick(checkedId);

            }
        });

        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(contentView);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        // Replaces the wrap/match sizes set in onCreateDialog with 80% of the screen width and the
        // full screen height. For example, a screen 1080 px wide gives (int) 864.0 = 864.
        dialogWindow.setLayout((int) (DisplayUtil.getScreenWidth(getActivity()) * 0.8), DisplayUtil.getScreenHeight(getActivity()));
    }

    public interface OnRatioGroupClick {
        void radioGroupclick(int trackIndex);
    }

    public void setOnRatioGroupClick(OnRatioGroupClick onRatioGroupClick) {
        mOnRatioGroupClick = onRatioGroupClick;
    }

    public void setcheckedRadio(@IdRes int id) {
        // contentView is created in onCreateDialog, so this works only after that has run.
        // Checking a button that is not yet checked fires the group's listener, which then calls
        // mOnRatioGroupClick.
        contentView.<RadioButton>findViewById(id).setChecked(true);
    }

    @Override
    public void initPresenter() {

    }
}
