/*
 * Sets the download screen contract, where four Model calls return rx Observables of ResultBean,
 * four void Presenter methods repeat their signatures, and four View callbacks each accept a
 * ResultBean.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface DownloadContract {

    interface View extends BaseView {

        void showRecommendListResult(ResultBean result);

        void showAlbumVideoSecondResult(ResultBean result);

        void showEpisodeDetails(ResultBean result);

        void showDownloadCount(ResultBean result);
    }

    interface Model extends BaseModel {

        /**
         * Takes page, pageSize, type and categoryId in that order, the same as AlbumListContract's
         * getRecommendVideoData.
         */
        Observable<ResultBean> getRecommendListData(int page, int pageSize, int type, int categoryId);

        Observable<ResultBean> getAlbumVideoSecondData(int id,int page,int pageSize);

        /**
         * type and categoryId come before episodeId, all int, so the order must be kept by hand.
         */
        Observable<ResultBean> getEpisodeDetails(int type,int categoryId, int episodeId);

        Observable<ResultBean> getDownloadCount();
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecommendListData(int page, int pageSize, int type, int categoryId);

        public abstract void getAlbumVideoSecondData(int id,int page,int pageSize);

        public abstract void getEpisodeDetails(int type,int categoryId, int episodeId);

        public abstract void getDownloadCount();
    }
}
