/*
 * Defines the album-list contract. The Model returns an RxJava Observable of ResultBean for
 * recommendations, collecting, collection lists, episode status and categories. The View declares
 * five matching ResultBean callbacks, and the abstract Presenter declares the same five requests
 * with identical parameters but void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface AlbumListContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getRecommendVideoData(int page, int pageSize, int albumId, int type);

        /**
         * The String token sits among five ints, with status last. The Presenter's collect
         * declares the identical order, so an implementation can forward its arguments position by
         * position.
         */
        Observable<ResultBean> collect(int userId, int episodeId, int albumId, int cid, String token, int status);

        Observable<ResultBean> getCollectionListData(int userId, int page, int pageSize, int albumId);

        Observable<ResultBean> getEpisodeStatusData(int episodeId);

        /**
         * The same no-argument request is also declared in FilterContract and
         * RecommendVideoContract. Each contract's Model declares it separately, so every Model
         * implementation of this contract has to supply it.
         */
        Observable<ResultBean> getCategoriesVideoData();
    }

    interface View extends BaseView {
        void showRecommendVideoResult(ResultBean resultBean);

        void collectResult(ResultBean resultBean);

        void showCollectionListResult(ResultBean resultBean);

        void showEpisodeStatusResult(ResultBean resultBean);

        void showCategoriesVideoResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecommendVideoData(int page, int pageSize, int albumId, int type);

        public abstract void collect(int userId, int episodeId, int albumId, int cid, String token, int status);

        public abstract void getCollectionListData(int userId, int page, int pageSize, int albumId);

        public abstract void getEpisodeStatusData(int episodeId);

        public abstract void getCategoriesVideoData();
    }
}
