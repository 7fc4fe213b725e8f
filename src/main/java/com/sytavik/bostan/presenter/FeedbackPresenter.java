/*
 * Drives the feedback conversation screen by forwarding each call's arguments unchanged to mModel,
 * subscribing a d_2 subscriber, and handing the subscription to mRxManage.a. Each successful
 * ResultBean goes to a show method on mView named after its request. Only addReplyData surfaces
 * failures to the view. Completing feedback, loading replies and fetching the access key drop
 * their errors without any view callback.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FeedbackContract;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void complateFeedBack(int userId, int id) {
        mRxManage.a(mModel.complateFeedBack(userId,id).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showComplateFeedBack(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * All five arguments reach the model unchanged and in the same order, and three of them are
     * strings or ints of the same type, so a change to either signature must keep them aligned.
     */
    @Override
    public void addReplyData(int feedbackId, int specialId, String cotent, String files, int type) {
        mRxManage.a(mModel.addReplyData(feedbackId, specialId, cotent,files, type).subscribe(new d_2<ResultBean>(mContext,false) {
            // A failed reply is the one failure in this presenter that the view hears about, via
            // showErrorTip.
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean bean) {
                mView.showAddReplyResult(bean);
            }
        }));
    }

    @Override
    public void getFeedbackReplyList(int feedbackId, int identity) {
        mRxManage.a(mModel.getFeedbackReplyList(feedbackId, identity).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showFeedbackReplyList(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    /**
     * On success the view receives the bean through showAccessKeyResult; on failure nothing is
     * called on the view.
     */
    @Override
    public void getAccessKeyData() {
        mRxManage.a(mModel.getAccessKeyData().subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showAccessKeyResult(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
