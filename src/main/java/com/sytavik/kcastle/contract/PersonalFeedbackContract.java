/*
 * Declares the personal feedback contract, with three Model calls returning rx Observables of
 * ResultBean, three void Presenter methods repeating them and three View callbacks that each take
 * a ResultBean.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface PersonalFeedbackContract {

    interface View extends BaseView {

        void showFeedbackResult(ResultBean result);

        void showMyFeedbackListResult(ResultBean result);

        void showAccessKeyResult(ResultBean result);

    }

    interface Model extends BaseModel {


        /**
         * option is the only int; feedbackTag, content and attach are Strings in that order, with
         * no user id.
         */
        Observable<ResultBean> getFeedbackData(int option, String feedbackTag, String content, String attach);

        /**
         * pageSize precedes currentPage after userId, as in DailyTaskContract's
         * getPointsRecordData.
         */
        Observable<ResultBean> getMyFeedbackListData(int userId, int pageSize, int currentPage);

        Observable<ResultBean> getAccessKeyData();

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getFeedbackData(int option, String feedbackTag, String content, String attach);

        public abstract void getMyFeedbackListData(int userId, int pageSize, int currentPage);

        public abstract void getAccessKeyData();


    }
}
