/*
 * Shows a loading dialog that plays the loading.svga asset through static state shared by all
 * callers: the current dialog, the animation view and the Activity last passed in. A show method
 * must run before startAntelopeAnimation, because the parser is built from the stored Activity.
 * Only the one-argument show sets the animation view and restarts the animation each time it
 * finishes. cancelDialogForLoading stops that animation and closes the dialog.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.sytavik.bostan.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class LoadingSVGADialog {
    /**
     * Replaced by each show call, and read by cancelDialogForLoading.
     */
    public static Dialog mLoadingDialog;
    /**
     * Set only by the one-argument show; the decode callback draws into it and the cancel method
     * stops it.
     */
    public static SVGAImageView mSVGAImageView;
    /**
     * The Activity passed to the latest show call; it supplies the context for SVGAParser.
     */
    public static Activity content;


    public static void cancelDialogForLoading() {
        // The animation is stopped before the dialog is cancelled, and only when isAnimating() reports true.
        if(mSVGAImageView!=null && mSVGAImageView.isAnimating()){
            mSVGAImageView.stopAnimation();
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
        }
    }

    /**
     * 弹出加载框
     *
     * @param context 上下文
     * @param msg     提示
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean isCanCanceled) {
        // Stored first so that a later startAntelopeAnimation call has a context for the parser.
        content = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_svga, null);
        TextView tipText = view.findViewById(R.id.id_tv_loading_dialog_text); // 提示文字
        tipText.setText(msg); // 设置加载信息
        mLoadingDialog = new Dialog(context, R.style.DialogLoadingSVGA); // 创建自定义样式dialog
        mLoadingDialog.setCancelable(isCanCanceled); // 是否可以按“返回键”消失
        mLoadingDialog.setCanceledOnTouchOutside(false); // 点击加载框以外的区域
        mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)); // 设置布局
        /**
         *将显示Dialog的方法封装在这里面
         */
        mLoadingDialog.show();
        return mLoadingDialog;
    }



    /**
     * Decodes the asset and hands the result to the completion callback, which builds a drawable
     * and starts playback on the shared view. Each call decodes the file again.
     */
    public static void startAntelopeAnimation(){
        SVGAParser parser = new SVGAParser(content);
        parser.decodeFromAssets("loading.svga", new SVGAParser.ParseCompletion() {
            @RequiresApi(api = Build.VERSION_CODES.P)
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                // The three-argument show never assigns the view, so the decoded animation is
                // dropped until the one-argument form has run.
                if (mSVGAImageView != null) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    mSVGAImageView.setImageDrawable(svgaDrawable);

                    mSVGAImageView.startAnimation();
                    // Keeps the last frame drawn after playback stops instead of clearing it.
                    mSVGAImageView.setClearsAfterStop(false);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 弹出加载框
     */
    public static Dialog showDialogForLoading(Activity context) {
        content = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading_svga, null);
        // Must be assigned before startAntelopeAnimation, because the decode callback reads this
        // shared field.
        mSVGAImageView = view.findViewById(R.id.imageView);
        startAntelopeAnimation();
        // When playback finishes, onFinished decodes and starts the asset again, so the animation
        // loops until cancelDialogForLoading stops it.
        mSVGAImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                startAntelopeAnimation();
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }

            public void onPause() {

            }
        });
        TextView tipText = view.findViewById(R.id.id_tv_loading_dialog_text); // 提示文字
        // The text comes from the loading string resource, not from a caller argument.
        tipText.setText(context.getText(R.string.loading)); // 设置加载信息
        mLoadingDialog = new Dialog(context, R.style.DialogLoadingSVGA); // 创建自定义样式dialog
        mLoadingDialog.setCancelable(true); // 是否可以按“返回键”消失
        mLoadingDialog.setCanceledOnTouchOutside(false); // 点击加载框以外的区域
        mLoadingDialog.setContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)); // 设置布局
        /**
         *将显示Dialog的方法封装在这里面
         */

        if(!context.isFinishing())
            mLoadingDialog.show();
        return mLoadingDialog;
    }

}
