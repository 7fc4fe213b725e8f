/*
 * Shows a side panel dialog anchored to the right edge that holds a radio group, sized to 80% of
 * the screen width and the full screen height. onCreate picks a fullscreen style, onCreateDialog
 * builds the Dialog and inflates the layout into contentView, initView clears the window
 * background, and onResume applies the final size. Callers can register an OnRatioGroupClick and
 * mark a button as checked through setcheckedRadio. The TrackInfo list passed to the constructor
 * is only stored.
 */
package com.sytavik.bostan.ui.fragment;

import res.LayoutRes;
import res.StyleRes;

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

import androidx.annotation.Nullable;

import com.aliyun.player.nativeclass.TrackInfo;
import com.sytavik.bostan.base.BaseDialogFragment;

import java.util.List;

import util.ScreenUtil;

public class CommentFragment extends BaseDialogFragment {
    public RadioGroup radioGroup;
    private OnRatioGroupClick mOnRatioGroupClick;
    private View contentView;

    private List<TrackInfo> trackInfoList;

    public void setOnRatioGroupClick(OnRatioGroupClick onRatioGroupClick) {
        mOnRatioGroupClick = onRatioGroupClick;
    }

    public interface OnRatioGroupClick{
        public void radioGroupclick(int id);
    }

    /**
     * The no-argument constructor below leaves trackInfoList null, which is the state a fragment
     * recreated by the system through that constructor ends up in.
     */
    public CommentFragment(List<TrackInfo> list){
        trackInfoList = list;
    }

    public CommentFragment(){
    }

    @Override
    public void initView() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // FLAG_DIM_BEHIND is added below, but dimAmount 0 means the content behind the panel is
        // not darkened.
        lp.gravity = Gravity.RIGHT;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        // This WRAP_CONTENT width holds only until onResume sets an explicit size.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contentView = View.inflate(getActivity(), LayoutRes.fragment_comment, null);
        dialog.getWindow().getAttributes().windowAnimations = StyleRes.dialog_animation; //添加动画
        dialog.setContentView(contentView);

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is applied again on every resume; on a screen 1080 px wide the width is
        // (int)(1080*0.8) = 864 px.
        getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity())*0.8), ScreenUtil.getScreenHeight(getActivity()));
    }


    /**
     * Call only after onCreateDialog has set contentView, and only with the id of a RadioButton in
     * that layout, or rb is null.
     */
    public void setcheckedRadio(int id) {
        RadioButton rb = contentView.findViewById(id);
        rb.setChecked(true);
    }

    @Override
    public void initPresenter() {

    }
}
