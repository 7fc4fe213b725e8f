/*
 * Defines the personal-center contract. The Model returns Observables of ResultBean for saving the
 * user's profile, fetching an access key, and listing, deleting and saving child entries. The View
 * has five matching callbacks, and the abstract Presenter declares the same five requests with
 * void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface PersonalCenterContract {
    interface Model extends BaseModel {

        /**
         * invitecode is an int here but a String in saveChildInfoData, so callers holding one form
         * must convert it for the other.
         */
        Observable<ResultBean> saveUserInfoData(String nickname, String content, String gender, int invitecode);

        /**
         * FeedbackContract and PersonalFeedbackContract each declare the same no-argument
         * getAccessKeyData in their own Model.
         */
        Observable<ResultBean> getAccessKeyData();

        Observable<ResultBean> getAllChildInfoData(int userid);

        Observable<ResultBean> deleteChildInfoData(int child_userid);

        /**
         * child_userid comes last here, while deleteChildInfoData takes it as its only argument.
         */
        Observable<ResultBean> saveChildInfoData(int userid, String nickname, String birth_date, String gender, String invitecode, int child_userid);

    }

    interface View extends BaseView {
        void showSaveUserInfoResult(ResultBean resultBean);

        void showAccessKeyResult(ResultBean resultBean);

        void showAllChildInfoListResult(ResultBean resultBean);

        void showDeleteChildInfoResult(ResultBean resultBean);

        void showSaveChildInfoResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<PersonalCenterContract.View, PersonalCenterContract.Model> {

        public abstract void saveUserInfoData(String nickname, String content, String gender, int invitecode);

        public abstract void getAccessKeyData();

        public abstract void getAllChildInfoData(int userid);

        public abstract void deleteChildInfoData(int child_userid);

        public abstract void saveChildInfoData(int userid, String nickname, String birth_date, String gender, String invitecode,
                                               int child_userid);
    }
}
