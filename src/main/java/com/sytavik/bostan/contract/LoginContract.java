/*
 * Defines the login contract. The Model returns Observables of ResultBean for mobile and email
 * verification codes, code-based logins, user info, third-party login data, a Facebook login, a
 * Google code submission and a pendant list. The View declares nine ResultBean callbacks, one for
 * each of these request kinds. The abstract Presenter repeats all nine requests with identical
 * parameter lists and void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface LoginContract {
    interface Model extends BaseModel {

        /**
         * The mobile code and mobile login requests both take an extra String type, while the
         * email pair (getEmilCodeData, getEmilLoginData) does not.
         */
        Observable<ResultBean> getMobileCodeData(String mobile, String type);

        Observable<ResultBean> getEmilCodeData(String email);

        Observable<ResultBean> getMobileLoginData(String mobile, String code, String type);

        Observable<ResultBean> getEmilLoginData(String email, String code);

        /**
         * DailyTaskContract and RecommendVideoContract declare the same getUserInfoData(int
         * userId), each in its own Model.
         */
        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> getThirdPartyLoginData();

        /**
         * All nine parameters are Strings in a fixed positional order, so two swapped arguments
         * compile silently. The Presenter's getFacebookLoginData must list them in the same order.
         */
        Observable<ResultBean> getFacebookLoginData(String name, String email, String avatar, String token, String expire, String birthday, String type, String clientId, String openId);

        /**
         * Takes type and clientId, the same two Strings that also appear in getFacebookLoginData.
         */
        Observable<ResultBean> submitGoogleCodeData(String type, String clientId);

        Observable<ResultBean> getMemberPendantListData();
    }

    interface View extends BaseView {

        void showMobileCodeResult(ResultBean resultBean);

        void showEmilCodeResult(ResultBean resultBean);

        void showMobileLoginResult(ResultBean resultBean);

        void showEmilLoginResult(ResultBean resultBean);

        void showUserInfoResult(ResultBean resultBean);

        void showThirdPartyLoginResult(ResultBean resultBean);

        void showFacebookLoginResult(ResultBean resultBean);

        void showGoogleCodeResult(ResultBean resultBean);

        void showMemberPendantListResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMobileCodeData(String mobile, String type);

        public abstract void getEmilCodeData(String email);

        public abstract void getMobileLoginData(String mobile, String code, String type);

        public abstract void getEmilLoginData(String email, String code);

        public abstract void getUserInfoData(int userId);

        public abstract void getThirdPartyLoginData();

        public abstract void getFacebookLoginData(String name, String email, String avatar, String token, String expire,
                                                  String birthday, String type, String clientId, String openId);

        public abstract void submitGoogleCodeData(String type, String clientId);

        public abstract void getMemberPendantListData();
    }
}
