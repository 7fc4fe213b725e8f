/*
 * Fetches membership purchase and rights data through mModel, subscribing a d_2 subscriber to each
 * stream and passing the subscription to mRxManage.a. Successes reach showMemberPurchase or
 * showMemberRights on mView. Failures of either request call nothing on the view.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.MemberCenterContract;

public class MemberCenterPresenter extends MemberCenterContract.Presenter {

    /**
     * Here productId and buyerId are strings, whereas getMemberRights takes buyerId as an int.
     */
    @Override
    public void getMemberPurchase(String productId, String buyerId) {
        mRxManage.a(mModel.getMemberPurchase(productId,buyerId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMemberPurchase(bean);
            }

            @Override
            public void _onError(String message) {


            }
        }));
    }

    @Override
    public void getMemberRights(int id, int buyerId) {
        mRxManage.a(mModel.getMemberRights(id,buyerId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMemberRights(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
