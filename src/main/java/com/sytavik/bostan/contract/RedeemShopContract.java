/*
 * Declares the contract for a gift shop page: a Model returning Observables of ResultBean for a
 * paged gift list, user info and points statistics, a View with one callback per result, and a
 * Presenter typed by both through BasePresenter.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface RedeemShopContract {

    interface Model extends BaseModel{
        Observable<ResultBean> getGiftListData(int page,int size);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> statisticsIntegral(int userId);
    }

    interface View extends BaseView{
        void showGiftListResult(ResultBean result);

        /**
         * Pairs with getUserInfoData, although it lacks the Result suffix that the other callbacks
         * use.
         */
        void showUserInfo(ResultBean result);

        void showIntegralResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getGiftListData(int page, int size);

        public abstract void getUserInfoData(int userId);

        public abstract void statisticsIntegral(int userId);
    }
}
