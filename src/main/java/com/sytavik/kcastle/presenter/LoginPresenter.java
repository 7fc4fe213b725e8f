/*
 * Connects a login screen to nine model requests: mobile and emil code requests, a Google code
 * submission, the member pendant list, Facebook and third-party login, mobile and emil login, and
 * a user info fetch. Every method subscribes a BaseSubscriber, registers it with mRxManage, sends
 * failures to showErrorTip and passes the ResultBean to a view callback named for that request.
 * The presenter enforces no order between requesting a code and using it to log in, so the view
 * must sequence these calls.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.LoginContract;

import app.common.rx.subscription.BaseSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void getMobileCodeData(String mobile, String code) {
        // mobile and code are both Strings passed as given. The code used later for logging in is
        // supplied separately to getMobileLoginData.
        mRxManage.add(mModel.getMobileCodeData(mobile, code).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showMobileCodeResult(result);
            }
        }));
    }


    @Override
    public void getEmilCodeData(String emil) {
        // Only the emil address is sent, and the result goes to showEmilCodeResult.
        mRxManage.add(mModel.getEmilCodeData(emil).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showEmilCodeResult(result);
            }
        }));
    }

    @Override
    public void submitGoogleCodeData(String code, String ggCode) {
        // code and ggCode are both forwarded as text in that order, and the outcome reaches
        // showGoogleCodeResult.
        mRxManage.add(mModel.submitGoogleCodeData(code, ggCode).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showGoogleCodeResult(result);
            }
        }));
    }

    @Override
    public void getMemberPendantListData() {
        // This takes no input, and the pendant list is handed unchanged to
        // showMemberPendantListResult.
        mRxManage.add(mModel.getMemberPendantListData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showMemberPendantListResult(result);
            }
        }));
    }

    @Override
    public void getFacebookLoginData(String id, String email, String headImg, String nickname,
                                     String fbToken, String fbId, String fbType, String corn,
                                     String share) {
        // All nine values are Strings, including fbToken, fbId, corn and share. The compiler
        // cannot catch a swapped pair, so the order must mirror the model's getFacebookLoginData
        // exactly.
        mRxManage.add(mModel.getFacebookLoginData(id, email, headImg, nickname,
                fbToken, fbId, fbType, corn, share).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showFacebookLoginResult(result);
            }
        }));
    }

    @Override
    public void getThirdPartyLoginData() {
        // This needs no arguments, and whatever the model returns is shown through
        // showThirdPartyLoginResult.
        mRxManage.add(mModel.getThirdPartyLoginData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showThirdPartyLoginResult(result);
            }
        }));
    }


    @Override
    public void getMobileLoginData(String mobile, String mobileCode, String serverCode) {
        // mobile, mobileCode and serverCode are forwarded in that order, and a failure is reported
        // through showErrorTip like every other call here.
        mRxManage.add(mModel.getMobileLoginData(mobile, mobileCode, serverCode).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showMobileLoginResult(result);
            }
        }));
    }

    @Override
    public void getEmilLoginData(String emil, String emilCode) {
        // The emil address and emilCode are passed as given, and the login outcome goes to
        // showEmilLoginResult.
        mRxManage.add(mModel.getEmilLoginData(emil, emilCode).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showEmilLoginResult(result);
            }
        }));
    }

    /**
     * 获取 更新之后的用户信息
     *
     * @param id
     */
    @Override
    public void getUserInfoData(int id) {
        // DailyTaskPresenter has a method of the same name, but this one runs through
        // LoginContract's model and view.
        mRxManage.add(mModel.getUserInfoData(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showUserInfoResult(result);
            }
        }));
    }


}
