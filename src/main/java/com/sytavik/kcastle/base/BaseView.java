/*
 * Loading and error display callbacks that a view implements.
 */
package com.sytavik.kcastle.base;

public interface BaseView {
   public void showLoading(String title);

   public void stopLoading();

   public void showErrorTip(String msg);
}
