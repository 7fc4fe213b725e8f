/*
 * Pairs five View callbacks with five Model calls and five Presenter methods of matching
 * signatures. Presenter, as a class nested in an interface, is implicitly public and static, so it
 * is subclassed as AlbumListContract.Presenter with no enclosing instance.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

/**
 * Contract for the album list screen. Every Model call returns Observable of ResultBean, and every View
 * callback takes the ResultBean it produced.
 */
public interface AlbumListContract {

    interface View extends BaseView {

        void showRecommendVideoResult(ResultBean result);

        void showCollectionListResult(ResultBean result);

        void showCategoriesVideoResult(ResultBean result);

        void showEpisodeStatusResult(ResultBean result);

        void collectResult(ResultBean result);
    }

    interface Model extends BaseModel {

        /**
         * getRecommendVideoData and getCollectionListData take the same four int parameters in the
         * same order, page then pageSize then type then categoryId, so a call can move between
         * them without reordering arguments.
         */
        Observable<ResultBean> getRecommendVideoData(int page, int pageSize, int type, int categoryId);

        Observable<ResultBean> getCollectionListData(int page, int pageSize, int type, int categoryId);

        Observable<ResultBean> getCategoriesVideoData();

        Observable<ResultBean> getEpisodeStatusData(int albumId);

        /**
         * Five of the six parameters are int and only phone is a String, so swapped ints such as
         * albumId and videoId still compile.
         */
        Observable<ResultBean> collect(int type, int albumId, int videoId, int operationType, String phone, int source);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecommendVideoData(int page, int pageSize, int type, int categoryId);

        public abstract void getCollectionListData(int page, int pageSize, int type, int categoryId);

        public abstract void getCategoriesVideoData();

        public abstract void getEpisodeStatusData(int albumId);

        public abstract void collect(int type, int albumId, int videoId, int operationType, String phone, int source);
    }
}
