/*
 * Runs the login screen's requests: email, Facebook, mobile and third-party logins, email and
 * mobile verification codes, a Google code submission, and loading user info and the member
 * pendant list. Each method forwards its arguments unchanged to the matching mModel call,
 * subscribes a d_2 subscriber built from mContext and false, and passes the subscription to
 * mRxManage.a. Every success goes to a dedicated show method on mView, and every failure goes to
 * showErrorTip with the message.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.LoginContract;

public class LoginPresenter extends LoginContract.Presenter {

    /**
     * email and pwd are passed through as plain strings with no format or emptiness check here, so
     * an empty value still triggers a request.
     */
    @Override
    public void getEmilLoginData(String email, String pwd) {
        mRxManage.a(mModel.getEmilLoginData(email,pwd).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showEmilLoginResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * The nine profile values go to the model by position. All of them are strings, so the
     * compiler cannot catch a swap: reordering parameters on either side would silently exchange
     * fields such as country and city.
     */
    @Override
    public void getFacebookLoginData(String accessToken, String uid, String username, String email, String icon, String gender, String birthday, String country, String city) {
        mRxManage.a(mModel.getFacebookLoginData(accessToken, uid, username, email, icon, gender,birthday,country,city).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showFacebookLoginResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * userId is forwarded without validation, so a zero or negative id still reaches the model.
     */
    @Override
    public void getUserInfoData(int userId) {
        mRxManage.a(mModel.getUserInfoData(userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showUserInfoResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getMemberPendantListData() {
        mRxManage.a(mModel.getMemberPendantListData().subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMemberPendantListResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getEmilCodeData(String email) {
        mRxManage.a(mModel.getEmilCodeData(email).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showEmilCodeResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * getMobileLoginData takes the same mobile and type plus a code, so in a mobile sign-in this
     * request comes first and the login call follows with the received code.
     */
    @Override
    public void getMobileCodeData(String mobile, String type) {
        mRxManage.a(mModel.getMobileCodeData(mobile,type).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMobileCodeResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getMobileLoginData(String mobile, String code, String type) {
        mRxManage.a(mModel.getMobileLoginData(mobile,code,type).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showMobileLoginResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Takes no arguments, so whatever the request contains is decided by the model.
     */
    @Override
    public void getThirdPartyLoginData() {
        mRxManage.a(mModel.getThirdPartyLoginData().subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showThirdPartyLoginResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * uid and email reach the model in that order; because both are strings, a call with them
     * swapped still compiles.
     */
    @Override
    public void submitGoogleCodeData(String uid, String email) {
        mRxManage.a(mModel.submitGoogleCodeData(uid,email).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showGoogleCodeResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
