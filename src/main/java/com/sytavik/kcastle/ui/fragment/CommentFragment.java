/*
 * Shows a dialog anchored to the right edge that inflates comment_dialog_layout and lets a caller
 * pre-select one of its radio buttons. onCreate applies a full-screen, no-title style.
 * onCreateDialog builds the Dialog with right gravity, full height and the dialogAnim window
 * animation, and onResume then sizes the window to 80% of the screen width. setcheckedRadio works
 * only after onCreateDialog has filled contentView.
 */
package com.sytavik.kcastle.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.aliyun.player.nativeclass.TrackInfo;
import com.sytavik.bostan.R;
import com.sytavik.kcastle.base.BaseDialogFragment;

import app.util.DisplayUtil;

import java.util.List;

public class CommentFragment extends BaseDialogFragment {
    public   RadioGroup radioGroup;
    public List<TrackInfo> trackInfoList;
    public View contentView;
   public OnRatioGroupClick mOnRatioGroupClick;
    /**
     * The track list is only stored here; it is not kept when the system re-creates the fragment.
     */
    public CommentFragment(){
    }

    /**
     * Stores the caller's list reference as is; later changes the caller makes to that list are
     * visible here.
     */
    public CommentFragment(List<TrackInfo> trackInfoList){
        this.trackInfoList =trackInfoList;
    }

    @Override
    public void initView() {
        //去掉默认背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏显示
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog=new Dialog(getActivity());
        Window window=dialog.getWindow();
        WindowManager.LayoutParams params=window.getAttributes();
        params.gravity=Gravity.RIGHT;
        params.alpha=1f;
        // FLAG_DIM_BEHIND is added below, but with a dim amount of 0 the content behind the dialog
        // is not darkened.
        params.dimAmount=0f;
        // The width starts as WRAP_CONTENT and is replaced in onResume by a fixed size.
        params.width=WindowManager.LayoutParams.WRAP_CONTENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        contentView= View.inflate(getActivity(),R.layout.comment_dialog_layout,null);
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        dialog.setContentView(contentView);
        return  dialog;

    }

    @Override
    public void onResume() {
        super.onResume();
        Window dialogWindow = getDialog().getWindow();
        // This runs on every resume. On a screen 1080 px wide, (int) (0.8 * 1080) gives a width of
        // 864 px, and the height is the full screen height.
        dialogWindow.setLayout((int) (0.8 * DisplayUtil.getScreenWidth(getActivity())), DisplayUtil.getScreenHeight(getActivity()));
    }



    public void setOnRatioGroupClick(OnRatioGroupClick listener){
        mOnRatioGroupClick = listener;//注入外部点击
    }
   /**
    * Throws a NullPointerException if called before onCreateDialog, or if the id is not in the
    * inflated layout. A view with that id that is not a RadioButton makes the cast fail.
    */
   public void setcheckedRadio(int id){
        RadioButton radioButtonTwo = (RadioButton)contentView.findViewById(id);
        radioButtonTwo.setChecked(true);
   }
    public  interface  OnRatioGroupClick{
        public void  radioGroupclick(int tppe);
    }
}
