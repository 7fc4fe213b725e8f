/*
 * Defines the download screen's contract. The Model returns Observables of ResultBean for album
 * episodes, recommendations, a download count and episode details. The View has four matching
 * callbacks, and the abstract Presenter mirrors the four requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface DownloadContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getAlbumVideoSecondData(int albumId, int page, int pageSize);

        /**
         * Has the same parameter order (page, pageSize, albumId, type) as AlbumListContract's
         * getRecommendVideoData, though the name differs.
         */
        Observable<ResultBean> getRecommendListData(int page, int pageSize, int albumId, int type);

        /**
         * Takes no arguments; like every other request here, its answer comes back as a
         * ResultBean.
         */
        Observable<ResultBean> getDownloadCount();

        Observable<ResultBean> getEpisodeDetails(int episodeId, int cid, int type);
    }

    interface View extends BaseView {
        void showAlbumVideoSecondResult(ResultBean resultBean);

        void showRecommendListResult(ResultBean resultBean);

        void showDownloadCount(ResultBean resultBean);

        void showEpisodeDetails(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAlbumVideoSecondData(int albumId, int page, int pageSize);

        public abstract void getRecommendListData(int page, int pageSize, int albumId, int type);

        public abstract void getDownloadCount();

        public abstract void getEpisodeDetails(int episodeId, int cid, int type);
    }
}
