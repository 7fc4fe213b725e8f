/*
 * Edits profile data: saving user info, listing, saving and deleting child info, and fetching an
 * access key. Each method forwards its arguments unchanged to mModel, subscribes a d_2 subscriber,
 * and passes the subscription to mRxManage.a. Successes go to a show method on mView named after
 * the request. Every failure in this presenter goes to showErrorTip.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalCenterContract;

public class PersonalCenterPresenter extends PersonalCenterContract.Presenter {

    /**
     * portrait, birthday and gender are strings passed in that order, with userId last. A swapped
     * pair still compiles, so keep the order aligned with the model.
     */
    @Override
    public void saveUserInfoData(String portrait, String birthday, String gender, int userId) {
        mRxManage.a(mModel.saveUserInfoData(portrait,birthday,gender,userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showSaveUserInfoResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Only userId is sent; no child id is passed to the model.
     */
    @Override
    public void deleteChildInfoData(int userId) {
        mRxManage.a(mModel.deleteChildInfoData(userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showDeleteChildInfoResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * id comes first and userId last, with the four profile strings between them, in exactly the
     * order the model call receives them.
     */
    @Override
    public void saveChildInfoData(int id, String portrait, String nickname, String birthday, String gender, int userId) {
        mRxManage.a(mModel.saveChildInfoData(id,portrait,nickname,birthday,gender,userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showSaveChildInfoResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getAllChildInfoData(int userId) {
        mRxManage.a(mModel.getAllChildInfoData(userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showAllChildInfoListResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * This is the same model request as the access-key calls in the two feedback presenters, but
     * here a failure is shown through showErrorTip.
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
                mView.showErrorTip(message);
            }
        }));
    }
}
