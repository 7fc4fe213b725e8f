/*
 * Submits feedback, loads the feedback history, and requests an access key. Each call is forwarded
 * to the inherited model, and each subscription is registered with mRxManage. Results go straight
 * to the view. The two feedback methods also report failures through showErrorTip.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;

import app.common.rx.subscription.BaseSubscriber;

public class PersonalFeedbackPresenter extends PersonalFeedbackContract.Presenter{

    @Override
    public void getAccessKeyData() {
        // The error callback is empty, so a failed key request leaves the view with no call and no
        // tip.
        mRxManage.add(mModel.getAccessKeyData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAccessKeyResult(resultBean);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }

    @Override
    public void getFeedbackData(int userId, String content, String contact, String uploadAndCompare) {
        // The four arguments reach the model unchanged, and content and contact are not checked
        // for null or empty here.
        mRxManage.add(mModel.getFeedbackData(userId,content,contact,uploadAndCompare).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFeedbackResult(resultBean);
            }
        }));
    }

    @Override
    public void getMyFeedbackListData(int userId, int startId, int pageSize) {
        // startId and pageSize are forwarded as given, with no range check.
        mRxManage.add(mModel.getMyFeedbackListData(userId,startId,pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showMyFeedbackListResult(resultBean);
            }
        }));
    }
}
