/*
 * Feeds a short-video user's personal page and the short-video message list. Each of the four
 * methods builds a request stream from mModel, subscribes with a ResultSubscriber on mContext, and
 * stores the subscription in the inherited mRxManage. Results go to one view callback per request,
 * and every failure message goes to showErrorTip. The three user-based methods take a long
 * user_id, while the message list is paged by page and pageSize instead of by user.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoPersonalPageContract;

public class ShortVideoPersonalPagePresenter extends ShortVideoPersonalPageContract.Presenter {

    /**
     * 获取关注人信息数据
     */
    @Override
    public void getFollowPersonData(long user_id) {
        // Calls for different users run independently; if this is called twice, both subscriptions
        // are kept and both results reach showFollowPersonResult in the order they arrive.
        mRxManage.add(mModel.getFollowPersonData(user_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showFollowPersonResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取私信关系短视频数据
     */
    @Override
    public void getMessageRelationSVData(long user_id) {
        // user_id is forwarded unchanged, and the reply goes to its own callback,
        // showMessageRelationSVResult.
        mRxManage.add(mModel.getMessageRelationSVData(user_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showMessageRelationSVResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取个人信息数据
     */
    @Override
    public void getPersonalInfoData(long user_id) {
        mRxManage.add(mModel.getPersonalInfoData(user_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showPersonalInfoResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取短视频消息列表数据
     *
     * @param page     页码
     * @param pageSize 每页数量
     */
    @Override
    public void getSVMessageListData(int page, int pageSize) {
        // page and pageSize are forwarded unchanged, so the caller owns the page count and its
        // starting value.
        mRxManage.add(mModel.getSVMessageListData(page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSVMessageListResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }
}
