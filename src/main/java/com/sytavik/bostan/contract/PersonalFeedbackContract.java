/*
 * Defines the personal feedback contract: a Model returning Observables of ResultBean for an
 * access key, the user's feedback list and submitting feedback, three matching View callbacks, and
 * an abstract Presenter mirroring the three requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface PersonalFeedbackContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getAccessKeyData();

        /**
         * Takes both a page number and a lastIndex, while FeedbackContract's reply list takes only
         * lastIndex.
         */
        Observable<ResultBean> getMyFeedbackListData(int current_page, int type, int lastIndex);

        /**
         * invitecode is a String here, as in saveChildInfoData, not the int used by
         * saveUserInfoData.
         */
        Observable<ResultBean> getFeedbackData(int category, String input, String inpic, String invitecode);
    }

    interface View extends BaseView {
        void showAccessKeyResult(ResultBean resultBean);

        void showMyFeedbackListResult(ResultBean resultBean);

        void showFeedbackResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<PersonalFeedbackContract.View, PersonalFeedbackContract.Model> {

        public abstract void getAccessKeyData();

        public abstract void getMyFeedbackListData(int current_page, int type, int lastIndex);

        public abstract void getFeedbackData(int category, String input, String inpic, String invitecode);
    }
}
