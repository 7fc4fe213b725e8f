/*
 * Loads two server results for a role home screen, the games list and one IP's details, and hands
 * each to the view. Both methods follow one pattern: ask mModel for a request stream, subscribe
 * with a ResultSubscriber built from mContext, and register the subscription in the inherited
 * mRxManage. A result goes to a method-specific view callback, and a failure message goes to
 * showErrorTip.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RoleHomeContract;

public class RoleHomePresenter extends RoleHomeContract.Presenter {

    /**
     * 获取游戏列表数据
     */
    @Override
    public void getGamesListData() {
        mRxManage.add(mModel.getGamesListData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showGamesListResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取ip 详情数据
     *
     * @param ip_id ip id
     */
    @Override
    public void getIpDetailsData(int ip_id) {
        // The ip_id is forwarded unchanged; no check is made here, so a zero or negative id
        // reaches the model as is.
        mRxManage.add(mModel.getIpDetailsData(ip_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showIpDetailsResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }
}
