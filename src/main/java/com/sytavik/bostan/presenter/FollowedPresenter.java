/*
 * Pages through a user's fans or followed accounts and follows or unfollows someone. Each call
 * subscribes a d_2 subscriber to the matching mModel stream and passes the subscription to
 * mRxManage.a. Both list requests deliver into the same mView.showData, so the callback itself
 * does not say which list arrived, and the view has to track which one it asked for. Follow and
 * unfollow likewise share ifFollowPeople. No method here reports failures to the view.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FanFragmentContract;

public class FollowedPresenter extends FanFragmentContract.Presenter {

    @Override
    public void getFanList(int userId, int page, int size) {
        mRxManage.a(mModel.getFanList(userId, page, size).subscribe(new d_2<ResultBean>(mContext,false) {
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
    public void getFollowerList(int userId, int page, int size) {
        mRxManage.a(mModel.getFollowerList(userId, page, size).subscribe(new d_2<ResultBean>(mContext,false) {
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
     * followPeople and cancleFollowPeople differ only in the model call. Both hand their result to
     * ifFollowPeople, so that callback has to read the outcome from the bean.
     */
    @Override
    public void followPeople(int attentionId) {
        mRxManage.a(mModel.followPeople(attentionId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.ifFollowPeople(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void cancleFollowPeople(int attentionId) {
        mRxManage.a(mModel.cancleFollowPeople(attentionId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.ifFollowPeople(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
