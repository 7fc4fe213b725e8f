/*
 * Loads a paged list of redemption orders and the details of one order, and cancels an order. Each
 * call is forwarded to the inherited model, and each subscription is registered with mRxManage.
 * Successes go to the view. Every error callback here is empty, so a failure produces no view
 * call.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;

import app.common.rx.subscription.BaseSubscriber;

public class RedeemListPresenter extends RedeemRecordConstrat.Presenter {

    @Override
    public void getRedeemList(int userId, int pageNum, int pageSize) {
        // pageNum and pageSize are passed unchanged, with no check that either is positive.
        mRxManage.add(mModel.getRedeemList(userId, pageNum, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRedeemListResult(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    @Override
    public void getRedeemDetails(int userId, int orderId) {
        mRxManage.add(mModel.getRedeemDetails(userId, orderId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRedeemDetails(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    @Override
    public void cancelOrder(int userId, int orderId) {
        // The outcome goes to the view's cancelOrder, which shares this method's name but takes
        // the ResultBean.
        mRxManage.add(mModel.cancelOrder(userId, orderId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.cancelOrder(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }
}
