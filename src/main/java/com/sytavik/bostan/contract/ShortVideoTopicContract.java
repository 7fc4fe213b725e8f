/*
 * Declares the contract for a short-video topic page that loads a topic's details and a paged list
 * of its videos. Each appears as a Model Observable of ResultBean, a View callback and a void
 * Presenter request.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface ShortVideoTopicContract {

    interface Model extends BaseModel {
        Observable<ResultBean> getSVTopicDetailsData(int topicId);

        Observable<ResultBean> getTopicShortVideoList(int page, int size, int topicId);
    }

    interface View extends BaseView {
        void showSVTopicDetailsResult(ResultBean result);

        void showTopicShortVideoList(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSVTopicDetailsData(int topicId);

        public abstract void getTopicShortVideoList(int page, int size, int topicId);
    }
}
