/*
 * Builds and shows loading dialogs that use the CustomProgressDialog style and the dialog_loading
 * layout. It keeps the most recent one in a static field so that cancelDialogForLoading can close
 * it from anywhere. The static methods create plain Dialog instances, not instances of this class,
 * and return them so callers can also dismiss them directly.
 */
package com.sytavik.kcastle.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytavik.bostan.R;

public class LoadingDialog extends Dialog {
    /**
     * Shared by every caller and overwritten by each show call, so only the most recently built
     * dialog can be reached through this field.
     */
    public static Dialog mLoadingDialog;

    public LoadingDialog(@NonNull Context context) {
        super(context);
    }


    /**
     * Does nothing when no show method has run yet and the field is still null.
     */
    public static void cancelDialogForLoading() {
        if(mLoadingDialog!=null){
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
        // Inflated with no parent, so the layout params come from the setContentView call below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipText = view.findViewById(R.id.id_tv_loading_dialog_text); // 提示文字
        tipText.setText(msg); // 设置加载信息
        // Cancels any dialog already showing before replacing the static reference, so an
        // earlier one is not left unreachable through cancelDialogForLoading.
        cancelDialogForLoading();
        // The style is applied at construction, before the content is set and the dialog is shown.
        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog); // 创建自定义样式dialog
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
     * 弹出加载框
     * @param context 上下文
     */
    public static Dialog showDialogForLoading(Activity context) {
        // Sets no message, so the text view keeps whatever text the layout gives it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        mLoadingDialog = new Dialog(context, R.style.CustomProgressDialog); // 创建自定义样式dialog
        mLoadingDialog.setCancelable(true); // 是否可以按“返回键”消失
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

}
