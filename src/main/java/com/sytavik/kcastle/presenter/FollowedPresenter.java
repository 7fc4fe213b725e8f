/*
 * Backs a follow screen with four requests: follower list, fan list, follow and cancel follow,
 * built on FanFragmentContract's presenter. Each subscription goes to mRxManage. None of the error
 * handlers calls the view, so a failed request produces no view callback. Results are forwarded
 * untouched.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FanFragmentContract;

import app.common.rx.subscription.BaseSubscriber;

public class FollowedPresenter extends FanFragmentContract.Presenter {

    @Override
    public void getFollowerList(int userId, int ids, int deviceId) {
        // Both list methods deliver to showData, so the view cannot tell a follower list from a
        // fan list by the callback alone. It must track which request it made.
        mRxManage.add(mModel.getFollowerList(userId, ids, deviceId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showData(result);

            }
        }));
    }

    @Override
    public void getFanList(int userId, int ids, int deviceId) {
        // The arguments are the same userId, ids and deviceId as getFollowerList, and the result
        // lands in the same showData.
        mRxManage.add(mModel.getFanList(userId, ids, deviceId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showData(result);
            }
        }));
    }

    /**
     * 关注的接口
     *
     * @param id
     */
    @Override
    public void followPeople(int id) {
        // Only the target id is sent. The outcome arrives in ifFollowPeople, the same method
        // cancleFollowPeople uses.
        mRxManage.add(mModel.followPeople(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.ifFollowPeople(result);
            }
        }));
    }

    /**
     * 取消关注的接口
     *
     * @param id
     */
    @Override
    public void cancleFollowPeople(int id) {
        // Cancelling reports through ifFollowPeople as well, so the view needs its own record of
        // whether it followed or unfollowed.
        mRxManage.add(mModel.cancleFollowPeople(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.ifFollowPeople(result);
            }
        }));
    }


}
