/*
 * Declares the login screen contract covering email, mobile, Google, Facebook and third-party
 * sign-in alongside member pendant and user info lookups. The Model's nine calls each return an rx
 * Observable of ResultBean, the abstract Presenter declares the same nine as void methods, and the
 * View supplies nine callbacks that each take a ResultBean. Presenter, nested in an interface, is
 * implicitly public and static.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface LoginContract {

    interface View extends BaseView {

        void showThirdPartyLoginResult(ResultBean result);

        void showMobileCodeResult(ResultBean result);

        void showMobileLoginResult(ResultBean result);

        void showGoogleCodeResult(ResultBean result);

        void showMemberPendantListResult(ResultBean result);

        void showEmilCodeResult(ResultBean result);

        void showEmilLoginResult(ResultBean result);

        void showFacebookLoginResult(ResultBean result);

        void showUserInfoResult(ResultBean result);

    }

    interface Model extends BaseModel {

        Observable<ResultBean> getThirdPartyLoginData();

        Observable<ResultBean> getEmilCodeData(String email);

        Observable<ResultBean> getEmilLoginData(String email, String code);

        /**
         * Takes a code as well as the phone number, and getMobileLoginData adds invitationCode
         * after both, all Strings.
         */
        Observable<ResultBean> getMobileCodeData(String phone, String code);

        Observable<ResultBean> getMobileLoginData(String phone,String code, String invitationCode);

        Observable<ResultBean> submitGoogleCodeData(String googleId, String googleToken);

        /**
         * All nine parameters are String, so the compiler cannot flag a misordered argument;
         * callers must follow this exact sequence, which the Presenter repeats.
         */
        Observable<ResultBean> getFacebookLoginData(String facebookId, String fbToken, String fbAvatar, String fbEmail,
                                 String birthday,  String deviceId, String fbFirstName, String fbLastName,
                                 String invitationCode);

        Observable<ResultBean> getMemberPendantListData();

        /**
         * getUserInfoData is the only call here keyed by an int; the others take Strings or
         * nothing.
         */
        Observable<ResultBean> getUserInfoData(int userId);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMemberPendantListData();

        public abstract void getThirdPartyLoginData();

        public abstract void getEmilCodeData(String email);

        public abstract void getEmilLoginData(String email, String code);

        public abstract void getMobileCodeData(String phone, String code);

        public abstract void getMobileLoginData(String phone,String code, String invitationCode);

        public abstract void submitGoogleCodeData(String googleId, String googleToken);

        public abstract void getFacebookLoginData(String facebookId, String fbToken, String fbAvatar, String fbEmail,
                                                  String birthday,  String deviceId, String fbFirstName, String fbLastName,
                                                  String invitationCode);

        public abstract void getUserInfoData(int userId);


    }
}
