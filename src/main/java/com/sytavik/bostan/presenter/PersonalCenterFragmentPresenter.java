/*
 * Loads pages of short videos for a profile tab: liked videos, the owner's own videos, or a given
 * user's videos. Each method subscribes a d_2 subscriber to the matching mModel stream and passes
 * the subscription to mRxManage.a. All three results go to the one shared mView.showData, so the
 * view must remember which list it requested. Failures produce no view callback.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalCenterFragmentContract;

public class PersonalCenterFragmentPresenter extends PersonalCenterFragmentContract.Presenter {

    @Override
    public void getLikedShortVideoList(int userId, int page, int size) {
        mRxManage.a(mModel.getLikedShortVideoList(userId, page, size).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showData(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * Unlike the other two lists, this one passes no page size, so the size used is left to the
     * model.
     */
    @Override
    public void getOwnerShortVideoList(int userId, int page) {
        mRxManage.a(mModel.getOwnerShortVideoList(userId,page).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showData(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getUserShortVideoList(int userId, int page, int size) {
        mRxManage.a(mModel.getUserShortVideoList(userId, page, size).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showData(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
