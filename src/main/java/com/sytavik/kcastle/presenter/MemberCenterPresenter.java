/*
 * Serves a member center with two requests, one for member rights and one for a purchase. Each
 * subscribes to a model observable, stores the subscription in mRxManage and forwards successes to
 * the view. Both error handlers are empty, so a failed request calls no view method.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.MemberCenterContract;

import app.common.rx.subscription.BaseSubscriber;

public class MemberCenterPresenter extends MemberCenterContract.Presenter {

    @Override
    public void getMemberRights(int ids, int type) {
        // ids and type are sent as given, and the rights data goes to showMemberRights.
        mRxManage.add(mModel.getMemberRights(ids, type).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showMemberRights(result);
            }
        }));
    }

    @Override
    public void getMemberPurchase(String purchase, String result) {
        // Inside _onNext the name result refers to the ResultBean parameter, which shadows this
        // method's String result. The purchase String is only passed to the model.
        mRxManage.add(mModel.getMemberPurchase(purchase, result).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showMemberPurchase(result);
            }
        }));
    }

}
