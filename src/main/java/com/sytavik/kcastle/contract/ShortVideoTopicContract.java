/*
 * Declares the contract for a short video topic page: topic details for a tagId and that topic's
 * videos paged by limit and page. Each result is delivered to its own View callback as a
 * ResultBean.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

/**
 * 短视频话题
 */
public interface ShortVideoTopicContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getSVTopicDetailsData(int tagId);

        /**
         * Takes limit before page, the same order as the theme and user video lists in
         * ShortVideoContract.
         */
        Observable<ResultBean> getTopicShortVideoList(int tagId, int limit, int page);
    }

    interface View extends BaseView {
        void showSVTopicDetailsResult(ResultBean result);

        void showTopicShortVideoList(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSVTopicDetailsData(int tagId);

        public abstract void getTopicShortVideoList(int tagId, int limit, int page);
    }
}
