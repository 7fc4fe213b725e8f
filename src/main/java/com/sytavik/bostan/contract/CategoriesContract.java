/*
 * Defines the categories contract. The Model returns Observables of ResultBean for category lists,
 * topic video lists and episode status. The View takes three matching ResultBean callbacks, and
 * the abstract Presenter mirrors the three requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface CategoriesContract {
    interface Model extends BaseModel {
        /**
         * attrs is the only String, between two ints and three more ints. The Presenter's version
         * repeats this exact order, so arguments of the same type can be swapped without a compile
         * error.
         */
        Observable<ResultBean> getCategoryListData(int page, int pageSize, String attrs, int type, int sort, int cid);

        Observable<ResultBean> getTopicVideoListData(int cid, int page, int pageSize);

        Observable<ResultBean> getEpisodeStatusData(int episodeId);
    }

    interface View extends BaseView {
        void showCategoryListResult(ResultBean resultBean);

        void showTopicVideoListResult(ResultBean resultBean);

        void showEpisodeStatusResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCategoryListData(int page, int pageSize, String attrs, int type, int sort, int cid);

        public abstract void getTopicVideoListData(int cid, int page, int pageSize);

        public abstract void getEpisodeStatusData(int episodeId);
    }
}
