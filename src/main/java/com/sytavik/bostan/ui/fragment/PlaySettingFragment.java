/*
 * Shows a right-anchored, full-height dialog whose layout holds a radio group, and reports each
 * checked radio button id to the OnRatioGroupClick listener set through setOnRatioGroupClick.
 * onCreateDialog builds the window and view, then onResume sizes the dialog to 80% of screen width
 * by full screen height. setcheckedRadio checks a button from code, which fires the same callback.
 */
package com.sytavik.bostan.ui.fragment;

import res.LayoutRes;
import res.StyleRes;
import res.IdRes;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aliyun.player.nativeclass.TrackInfo;
import com.sytavik.bostan.base.BaseDialogFragment;

import java.util.List;

import util.ScreenUtil;

/**
 * <p/>
 * Description：详情定义对话框
 * </p>
 */

public class PlaySettingFragment extends BaseDialogFragment {

    private OnRatioGroupClick mOnRatioGroupClick;
    private List<TrackInfo> trackInfoList;

    public RadioGroup radioGroup;

    /**
     * Public no-argument constructor lets Android recreate the fragment from saved state; an
     * instance made this way has a null trackInfoList.
     */
    public PlaySettingFragment() {
    }

    public PlaySettingFragment(List<TrackInfo> trackInfoList) {
        this.trackInfoList=trackInfoList;
    }



    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    private View contentView;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.RIGHT;
        lp.alpha = 1f;
        // A dimAmount of 0 keeps the area behind the dialog undimmed even though FLAG_DIM_BEHIND
        // is added below.
        lp.dimAmount = 0f;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contentView = View.inflate(getActivity(), LayoutRes.item_dialog_setting, null);
        radioGroup=contentView.findViewById(IdRes.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb =  contentView.findViewById(checkedId);
                // The listener is called without a null check, so setOnRatioGroupClick has to run
                // before any button becomes checked, including through setcheckedRadio.
                mOnRatioGroupClick.radioGroupclick(checkedId);
            }
        });
        dialog.getWindow().getAttributes().windowAnimations = StyleRes.dialog_animation;
        dialog.setContentView(contentView);

        return dialog;
    }

    //主要是设置dialog的宽高
    @Override
    public void onResume() {
        super.onResume();
        // Replaces the WRAP_CONTENT width set in onCreateDialog; on a 1080-pixel-wide screen the
        // dialog becomes 864 pixels wide.
        getDialog().getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getActivity()) * 0.8), ScreenUtil.getScreenHeight(getActivity()));
    }

    public interface OnRatioGroupClick {
        void radioGroupclick(int checkid);
    }

    public void setOnRatioGroupClick(OnRatioGroupClick mOnRatioGroupClick) {
        this.mOnRatioGroupClick = mOnRatioGroupClick;
    }



    /**
     * contentView exists only after onCreateDialog has run, and track must be the id of a
     * RadioButton in that layout, otherwise rb is null.
     */
    public void setcheckedRadio(int track){
        RadioButton rb =  contentView.findViewById(track);
        rb.setChecked(true);
    }
}
