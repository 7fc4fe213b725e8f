/*
 * Defines the feedback-conversation contract. The Model returns Observables of ResultBean for an
 * access key, adding a reply, setting a feedback's status, and listing replies. The View has four
 * matching callbacks, and the abstract Presenter declares the same four requests with void
 * returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface FeedbackContract {
    interface Model extends BaseModel {

        Observable<ResultBean> getAccessKeyData();

        /**
         * Takes text input, a picture String and an int audio_during together. The Presenter's
         * addReplyData keeps this five-parameter order, with both Strings adjacent, so swapping
         * them would still compile.
         */
        Observable<ResultBean> addReplyData(int feedbackId, int type, String input, String picture, int audio_during);

        Observable<ResultBean> complateFeedBack(int id, int status);

        /**
         * The reply list is addressed by lastIndex rather than by page and pageSize, unlike most
         * list requests in these contracts.
         */
        Observable<ResultBean> getFeedbackReplyList(int feedbackId, int lastIndex);
    }

    interface View extends BaseView {
        void showAccessKeyResult(ResultBean resultBean);

        void showAddReplyResult(ResultBean resultBean);

        void showComplateFeedBack(ResultBean resultBean);

        void showFeedbackReplyList(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<FeedbackContract.View,FeedbackContract.Model> {

        public abstract void getAccessKeyData();

        public abstract void addReplyData(int feedbackId, int type, String input, String picture, int audio_during);

        public abstract void complateFeedBack(int id, int status);

        public abstract void getFeedbackReplyList(int feedbackId, int lastIndex);
    }
}
