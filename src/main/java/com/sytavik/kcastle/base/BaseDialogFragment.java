/*
 * Creates the presenter and model through GenericUtils, with the host activity as the presenter's
 * context. It then runs initPresenter and initView before returning DialogFragment's own view.
 * Because that view is not returned yet, getView() is still null inside initView.
 */
package com.sytavik.kcastle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.subscription.RequestManager2;
import app.util.GenericUtils;

public abstract class BaseDialogFragment<T extends BasePresenter, E extends BaseModel> extends DialogFragment{
   public T mPresenter;
   public E mModel;
   public RequestManager2 mRxManager;
   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      mRxManager = new RequestManager2();
      mPresenter = GenericUtils.newInstance(this, 0);
      mModel = GenericUtils.newInstance(this, 1);
      if (mPresenter != null) {
         mPresenter.mContext = getActivity();
      }
      //初始化presenter
      initPresenter();
      //初始化view
      initView();

      return super.onCreateView(inflater, container, savedInstanceState);
   }




   public abstract void initPresenter();

   public abstract void initView();


}
