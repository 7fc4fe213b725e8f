/*
 * Passes the redeem shop's requests for the gift list, user info and points statistics from the
 * view to the model. Each method subscribes to the model's stream with a BaseSubscriber built from
 * mContext, registers the subscription with mRxManage, and hands a success to mView. The inherited
 * fields must be set before any method runs.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemShopContract;

import app.common.rx.subscription.BaseSubscriber;

public class RedeemShopPresenter extends RedeemShopContract.Presenter {


    /**
     * The count and type arguments reach the model unchanged. A failure shows an error tip, while
     * a success goes to showGiftListResult.
     */
    @Override
    public void getGiftListData(int count, int type) {
        mRxManage.add(mModel.getGiftListData(count,type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showGiftListResult(resultBean);

            }
        }));
    }

    @Override
    public void getUserInfoData(int type) {
        mRxManage.add(mModel.getUserInfoData(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showUserInfo(resultBean);
            }

            // A failure here reaches no view method.
            @Override
            public void _onError(String s) {

            }
        }));
    }

    @Override
    public void statisticsIntegral(int type) {
        mRxManage.add(mModel.statisticsIntegral(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIntegralResult(resultBean);
            }

            // A failure here is dropped as well. Of this class's methods, only getGiftListData
            // reports errors.
            @Override
            public void _onError(String s) {

            }
        }));
    }
}
