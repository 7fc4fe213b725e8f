/*
 * Requests three paged short-video lists through the inherited model and hands each ResultBean to
 * the view. Each method passes its arguments to the model method of the same name, subscribes a
 * BaseSubscriber built from mContext, and registers the subscription with the inherited mRxManage.
 * All three deliver to the same view method, showData. The callback does not say which list a
 * result belongs to, so the view has to know which request it made. Errors are dropped and the
 * view gets no call.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterFragmentContract;

import app.common.rx.subscription.BaseSubscriber;

public class PersonalCenterFragmentPresenter extends PersonalCenterFragmentContract.Presenter{

    @Override
    public void getUserShortVideoList(int userId, int beenUserId, int page) {
        mRxManage.add(mModel.getUserShortVideoList(userId,beenUserId,page).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showData(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    @Override
    public void getLikedShortVideoList(int userId, int beenUserId, int page) {
        mRxManage.add(mModel.getLikedShortVideoList(userId,beenUserId,page).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showData(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    @Override
    public void getOwnerShortVideoList(int userId, int page) {
        // Unlike the two methods above, this one takes no beenUserId, so the model receives only
        // userId and page.
        mRxManage.add(mModel.getOwnerShortVideoList(userId,page).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showData(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }
}
