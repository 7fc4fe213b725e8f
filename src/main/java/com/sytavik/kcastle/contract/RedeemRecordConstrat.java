/*
 * Declares the contract for the redemption record screen: a paged list of records, one record's
 * details looked up by orderId and type, and cancelling an order for a user. Model calls return
 * Observable<ResultBean>. The View gets each result through one of three callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

/**
 * 兑换记录
 */
public interface RedeemRecordConstrat {
    interface Model extends BaseModel {
        /**
         * 兑换记录列表
         */
        Observable<ResultBean> getRedeemList(int userId, int page, int pageSize);

        /**
         * 兑换记录详情
         */
        Observable<ResultBean> getRedeemDetails(int orderId,int type);

        /**
         * 取消订单
         */
        Observable<ResultBean> cancelOrder(int userId, int orderId);
    }

    interface View extends BaseView {
        void showRedeemListResult(ResultBean result);
        void showRedeemDetails(ResultBean result);
        /**
         * Shares its name with the Model and Presenter cancelOrder methods but takes the
         * ResultBean, so it is the View end of the cancel request.
         */
        void cancelOrder(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRedeemList(int userId, int page, int pageSize);
        public abstract void getRedeemDetails(int orderId,int type);
        public abstract void cancelOrder(int userId, int orderId);
    }
}
