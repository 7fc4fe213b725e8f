/*
 * setVM stores the view and model and then calls onStart. onDestroy cancels the requests tracked
 * in mRxManage.
 */
package com.sytavik.kcastle.base;

import android.content.Context;

import app.subscription.RequestManager2;

public abstract class BasePresenter<T, E> {
   public Context mContext;
   public E mModel;
   public T mView;
   public RequestManager2 mRxManage = new RequestManager2();

   public void setVM(T v, E m) {
      mView = v;
      mModel = m;
      onStart();
   }

   public void onStart() {
   }

   public void onDestroy() {
      mRxManage.cancelAll();
   }
}
