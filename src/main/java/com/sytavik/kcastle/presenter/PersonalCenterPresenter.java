/*
 * Forwards child-profile and user-profile requests from the view to the inherited model and routes
 * each outcome back to the view. Each method calls the model with its arguments unchanged,
 * subscribes a BaseSubscriber built from mContext, and adds the subscription to mRxManage. Every
 * method here sends a failure message to showErrorTip. A success goes to a result method of the
 * request's own, so the view can tell which request finished by the method that gets called.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterContract;

import app.common.rx.subscription.BaseSubscriber;

public class PersonalCenterPresenter extends PersonalCenterContract.Presenter {

    @Override
    public void deleteChildInfoData(int childId) {
        // The ResultBean reaches the view unchanged, so whether the deletion actually succeeded is
        // for the view to read from it.
        mRxManage.add(mModel.deleteChildInfoData(childId).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDeleteChildInfoResult(resultBean);
            }
        }));
    }

    @Override
    public void getAccessKeyData() {
        // Takes no parameters and reports to showAccessKeyResult, the same view method name
        // PersonalFeedbackPresenter uses. That version drops errors, while this one shows them.
        mRxManage.add(mModel.getAccessKeyData().subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAccessKeyResult(resultBean);
            }
        }));
    }

    @Override
    public void getAllChildInfoData(int userId) {
        mRxManage.add(mModel.getAllChildInfoData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showAllChildInfoListResult(resultBean);
            }
        }));
    }

    @Override
    public void saveChildInfoData(int userId, String name, String birthday, String school, String headUrl, int gender) {
        // All six values go to the model in parameter order, and nothing here checks a null or
        // empty string before sending it.
        mRxManage.add(mModel.saveChildInfoData(userId,name,birthday,school,headUrl,gender).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSaveChildInfoResult(resultBean);
            }
        }));
    }

    @Override
    public void saveUserInfoData(String nickName, String headUrl, String signature, int sex) {
        // Unlike saveChildInfoData, no user id is passed, so which account is updated is decided
        // by the model.
        mRxManage.add(mModel.saveUserInfoData(nickName,headUrl,signature,sex).subscribe(new BaseSubscriber<ResultBean>(mContext, false){

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSaveUserInfoResult(resultBean);
            }
        }));
    }
}
