/*
 * Submits new feedback, pages through a feedback list and fetches an access key. Each request
 * subscribes a d_2 subscriber to the matching mModel stream and passes the subscription to
 * mRxManage.a. Successful ResultBeans go to a show method on mView named after the request.
 * Submission and list failures go to showErrorTip, while an access-key failure calls nothing on
 * the view.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalFeedbackContract;

public class PersonalFeedbackPresenter extends PersonalFeedbackContract.Presenter {

    @Override
    public void getFeedbackData(int userId, String title, String cotent, String files) {
        mRxManage.a(mModel.getFeedbackData(userId,title,cotent,files).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showFeedbackResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * feedbackId, identity and page are forwarded unchanged. page is not checked, so a zero or
     * negative value still goes to the model.
     */
    @Override
    public void getMyFeedbackListData(int feedbackId, int identity, int page) {
        mRxManage.a(mModel.getMyFeedbackListData(feedbackId,identity,page).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMyFeedbackListResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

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
