/*
 * Declares the personal center contract: five Model calls that each return an rx Observable of
 * ResultBean, five void Presenter methods with the same parameter lists, and five View callbacks
 * taking a ResultBean. getAccessKeyData also appears in FeedbackContract and
 * PersonalFeedbackContract with the same empty parameter list.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface PersonalCenterContract {

    interface View extends BaseView {

        void showSaveUserInfoResult(ResultBean result);

        void showAllChildInfoListResult(ResultBean result);

        void showSaveChildInfoResult(ResultBean result);

        void showDeleteChildInfoResult(ResultBean result);

        void showAccessKeyResult(ResultBean result);


    }

    interface Model extends BaseModel {


        /**
         * Carries no user id, unlike getAllChildInfoData.
         */
        Observable<ResultBean> saveUserInfoData(String userAvatar, String userName, String signature, int sex);

        Observable<ResultBean> getAllChildInfoData(int userId);

        /**
         * id leads and userId trails the four Strings name, birthday, idCard and birthCert, while
         * deleteChildInfoData takes an id alone.
         */
        Observable<ResultBean> saveChildInfoData(int id, String name, String birthday, String idCard, String birthCert, int userId);

        Observable<ResultBean> deleteChildInfoData(int id);

        Observable<ResultBean> getAccessKeyData();

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void saveUserInfoData(String userAvatar, String userName, String signature, int sex);

        public abstract void getAllChildInfoData(int userId);

        public abstract void saveChildInfoData(int id, String name, String birthday, String idCard, String birthCert, int userId);

        public abstract void deleteChildInfoData(int id);

        public abstract void getAccessKeyData();


    }
}
