/*
 * Loads pages of the gift list, the user's info and the integral statistic, passing each
 * ResultBean to mView after one model call registered through mRxManage. Only getGiftListData
 * reports failures through showErrorTip; the user info and integral requests have empty _onError
 * bodies.
 */
package com.sytavik.bostan.presenter;

import c9.BaseObserver;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemShopContract;

public class RedeemShopPresenter extends RedeemShopContract.Presenter {
    @Override
    public void getGiftListData(int pageNum, int pageSize) {
        mRxManage.add(mModel.getGiftListData(pageNum,pageSize)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showGiftListResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                         mView.showErrorTip(msg);
                    }
                }));

    }

    @Override
    public void getUserInfoData(int id) {
        // The parameter is named id but is passed where the other presenters pass userId. The
        // result goes to showUserInfo, not to showUserInfoResult as in RecommendVideoPresenter and
        // RedeemPresenter.
        mRxManage.add(mModel.getUserInfoData(id)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showUserInfo(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void statisticsIntegral(int userId) {
        mRxManage.add(mModel.statisticsIntegral(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showIntegralResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }
}
