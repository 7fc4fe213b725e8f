/*
 * Declares the Model, View and Presenter for a list of redemption orders: paged listing, one
 * order's details and cancelling an order, each keyed by userId. Model calls return Observables of
 * ResultBean, and the Presenter, typed by the nested View and Model, mirrors them with void
 * methods whose results pair by name with the View callbacks.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface RedeemRecordConstrat {

    interface Model extends BaseModel{
        Observable<ResultBean> getRedeemList(int userId,int page,int size);

        Observable<ResultBean> getRedeemDetails(int userId, int orderId);

        Observable<ResultBean> cancelOrder(int userId, int orderId);
    }

    interface View extends BaseView{
        void showRedeemListResult(ResultBean result);

        void showRedeemDetails(ResultBean result);

        void cancelOrder(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<RedeemRecordConstrat.View,RedeemRecordConstrat.Model>{
        public abstract void getRedeemList(int userId,int page,int size);

        public abstract void getRedeemDetails(int userId, int orderId);

        public abstract void cancelOrder(int userId, int orderId);
    }
}
