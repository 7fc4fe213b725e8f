/*
 * Loads a paged list of redemption records and one record's details, and cancels an order, passing
 * each ResultBean to the view. All three methods subscribe a BaseObserver(mContext,false),
 * register it with mRxManage, and leave _onError empty, so a failed request reaches the view
 * through no callback.
 */
package com.sytavik.bostan.presenter;

import c9.BaseObserver;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemRecordConstrat;

public class RedeemListPresenter extends RedeemRecordConstrat.Presenter{
    @Override
    public void getRedeemList(int pageIndex, int pageSize, int userId) {
        mRxManage.add(mModel.getRedeemList(pageIndex,pageSize,userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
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
    public void getRedeemDetails(int xId, int shopType) {
        // xId and shopType are both sent to the model; the details arrive whole in
        // showRedeemDetails.
        mRxManage.add(mModel.getRedeemDetails(xId,shopType)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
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
    public void cancelOrder(int userId, int xId) {
        // Takes userId before xId. A failed cancel calls nothing on the view, so the view cannot
        // tell a failure from a request still in flight.
        mRxManage.add(mModel.cancelOrder(userId,xId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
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
