/*
 * Loads the data for a short-video personal page: follow actions, related video messages, profile
 * info and the message list. Each method forwards its id to the same-named mModel call, subscribes
 * with a BaseSubscriber built from mContext, and registers the subscription with mRxManage. All
 * four methods report a failure through showErrorTip and a success through a dedicated view
 * callback. The inherited fields must be set before any call.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoPersonalPageContract;

import app.common.rx.subscription.BaseSubscriber;

public class ShortVideoPersonalPagePresenter extends ShortVideoPersonalPageContract.Presenter {


    /**
     * userId is a long and reaches the model unchanged.
     */
    @Override
    public void getFollowPersonData(long userId) {
        mRxManage.add(mModel.getFollowPersonData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFollowPersonResult(resultBean);

            }
        }));
    }

    /**
     * Takes the same long userId as getFollowPersonData, but the result goes to
     * showMessageRelationSVResult.
     */
    @Override
    public void getMessageRelationSVData(long userId) {
        mRxManage.add(mModel.getMessageRelationSVData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showMessageRelationSVResult(resultBean);

            }
        }));
    }

    /**
     * Keyed by accountId rather than userId. The value is still a long passed straight through.
     */
    @Override
    public void getPersonalInfoData(long accountId) {
        mRxManage.add(mModel.getPersonalInfoData(accountId).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showPersonalInfoResult(resultBean);

            }
        }));
    }

    /**
     * Unlike the long ids above, replyId is an int here, and it goes with type to the model.
     */
    @Override
    public void getSVMessageListData(int replyId, int type) {
        mRxManage.add(mModel.getSVMessageListData(replyId,type).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSVMessageListResult(resultBean);

            }
        }));
    }
}
