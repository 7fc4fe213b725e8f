/*
 * Fetches the games list and the IP details for the role home view. Each method forwards to the
 * same-named mModel call, registers the BaseSubscriber with mRxManage, and sends a result or an
 * error tip to mView.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RoleHomeContract;

import app.common.rx.subscription.BaseSubscriber;

public class RoleHomePresenter extends RoleHomeContract.Presenter {


    @Override
    public void getGamesListData() {
        mRxManage.add(mModel.getGamesListData().subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showGamesListResult(resultBean);

            }
        }));
    }

    /**
     * The type argument goes to the model unchanged. A failure is reported through showErrorTip,
     * the same as in getGamesListData.
     */
    @Override
    public void getIpDetailsData(int type) {
        mRxManage.add(mModel.getIpDetailsData(type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIpDetailsResult(resultBean);

            }
        }));
    }
}
