package com.sytavik.kcastle.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import app.subscription.RequestManager2;
import app.util.GenericUtils;

/**
 * Fragment version of BaseActivity: inflates the layout, binds its views, creates the presenter
 * and model from type arguments 0 and 1, then lets the subclass set them up.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

   public T mPresenter;
   public E mModel;
   public Activity mActivity;
   public RequestManager2 mRxManager;

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // The cast requires attachment to an Activity; any other Context throws ClassCastException
      // here.
      mActivity = (Activity) context;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(getLayoutResource(), container, false);
      // Created before initPresenter and initView so both can already register requests on it.
      mRxManager = new RequestManager2();
      ButterKnife.bind(this, view);
      // Raw subclasses (no type arguments) get null for both, as in BaseActivity.
      mPresenter = GenericUtils.newInstance(this, 0);
      mModel = GenericUtils.newInstance(this, 1);
      if (mPresenter != null) {
         // Set before initPresenter so the subclass's presenter setup can use the context.
         mPresenter.mContext = getActivity();
      }
      //初始化presenter
      initPresenter();
      //初始化view
      initView();
      return view;
   }

   @Override
   public void onDestroy() {
      // The presenter is told first, then pending requests are cancelled.
      super.onDestroy();
      if (mPresenter != null) {
         mPresenter.onDestroy();
      }
      // Null when the view was never created, since onCreateView makes it.
      if (mRxManager != null) {
         mRxManager.cancelAll();
      }
   }

   //获得layout控件
   public abstract int getLayoutResource();

   public abstract void initPresenter();

   public abstract void initView();
}
