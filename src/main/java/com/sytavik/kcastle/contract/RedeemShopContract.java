/*
 * Declares the contract for the redemption shop: a paged gift list, the user's info and
 * statisticsIntegral data. Each is fetched through the Model as Observable<ResultBean> and shown
 * through a matching View callback.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface RedeemShopContract {

    interface Model extends BaseModel {
        Observable<ResultBean> getGiftListData(int page, int pageSize);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> statisticsIntegral(int userId);
    }

    interface View extends BaseView {
        void showGiftListResult(ResultBean result);

        void showUserInfo(ResultBean result);

        void showIntegralResult(ResultBean result);
    }

    /**
     * Each Presenter method mirrors a Model method's name and arguments and returns void.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGiftListData(int page, int pageSize);

        public abstract void getUserInfoData(int userId);

        public abstract void statisticsIntegral(int userId);
    }
}
