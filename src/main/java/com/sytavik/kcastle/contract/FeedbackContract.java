/*
 * Sets out the feedback reply contract: four Model calls each return an rx Observable of
 * ResultBean, the abstract Presenter declares the same four as void methods, and the View holds
 * one ResultBean callback apiece.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface FeedbackContract {

    interface View extends BaseView {

        void showComplateFeedBack(ResultBean result);

        void showAddReplyResult(ResultBean result);

        void showFeedbackReplyList(ResultBean result);

        void showAccessKeyResult(ResultBean result);

    }

    interface Model extends BaseModel {


        Observable<ResultBean> complateFeedBack(int userId, int type);

        /**
         * content and contact are adjacent Strings, and userId, feedbackId and feedbackType are
         * int, so swapped arguments of either type still compile.
         */
        Observable<ResultBean> addReplyData(int userId, int feedbackId, String content, String contact,int feedbackType);

        Observable<ResultBean> getFeedbackReplyList(int userId, int feedbackId);

        Observable<ResultBean> getAccessKeyData();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void complateFeedBack(int userId, int type);

        public abstract void addReplyData(int userId, int feedbackId, String content, String contact,int feedbackType);

        public abstract void getFeedbackReplyList(int userId, int feedbackId);

        public abstract void getAccessKeyData();


    }
}
