/*
 * Handles a feedback conversation: listing replies, getting access key data, adding a reply and
 * completing a feedback item. Every request becomes a subscription held by mRxManage, and every
 * result is passed unchanged to one view callback. Only addReplyData sends failures to
 * showErrorTip; the other three call no view method when their request fails.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FeedbackContract;

import app.common.rx.subscription.BaseSubscriber;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void getFeedbackReplyList(int userId, int ids) {
        // userId and ids are forwarded in that order, and the reply list goes to
        // showFeedbackReplyList.
        mRxManage.add(mModel.getFeedbackReplyList(userId, ids).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showFeedbackReplyList(result);
            }
        }));
    }


    /**
     * 获取 access key 数据
     */
    @Override
    public void getAccessKeyData() {
        // This takes no input, and the model's ResultBean is handed to showAccessKeyResult.
        mRxManage.add(mModel.getAccessKeyData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showAccessKeyResult(result);
            }
        }));
    }

    @Override
    public void addReplyData(int id, int userId, String cotent, String mobile, int emilId) {
        // The five values, including cotent and emilId, pass to the model positionally. A failure
        // here is shown through showErrorTip.
        mRxManage.add(mModel.addReplyData(id, userId, cotent, mobile, emilId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showAddReplyResult(result);
            }
        }));
    }


    @Override
    public void complateFeedBack(int id, int userId) {
        // id and userId are sent as given, and the outcome goes to showComplateFeedBack.
        mRxManage.add(mModel.complateFeedBack(id, userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showComplateFeedBack(result);
            }
        }));
    }

}
