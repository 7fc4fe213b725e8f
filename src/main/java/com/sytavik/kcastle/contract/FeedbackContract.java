package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import n.d_2;

/**
 * Contract for feedback completion, replies and access-key retrieval.
 */
public interface FeedbackContract {

    interface View extends BaseView {

        void showComplateFeedBack(ResultBean result);

        void showAddReplyResult(ResultBean result);

        void showFeedbackReplyList(ResultBean result);

        void showAccessKeyResult(ResultBean result);

    }

    interface Model extends BaseModel {


        d_2<ResultBean> complateFeedBack(int userId, int type);

        /**
         * The two Strings, content and contact, sit next to each other, so swapping them compiles
         * silently.
         */
        d_2<ResultBean> addReplyData(int userId, int feedbackId, String content, String contact,int feedbackType);

        d_2<ResultBean> getFeedbackReplyList(int userId, int feedbackId);

        d_2<ResultBean> getAccessKeyData();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void complateFeedBack(int userId, int type);

        public abstract void addReplyData(int userId, int feedbackId, String content, String contact,int feedbackType);

        public abstract void getFeedbackReplyList(int userId, int feedbackId);

        public abstract void getAccessKeyData();


    }
}
