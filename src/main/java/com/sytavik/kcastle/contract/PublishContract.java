/*
 * Declares the short video publishing contract: four Model calls each return an rx Observable of
 * ResultBean, the abstract Presenter repeats them as void methods, and the View has four
 * ResultBean callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface PublishContract {

    interface View extends BaseView {

        void showVideoUploadAuth(ResultBean result);

        void showImageUploadAuth(ResultBean result);

        void showVideoThemeList(ResultBean result);

        void showAddVideoResult(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * fileName, title and desc are all String, so their order must be kept by hand.
         */
        Observable<ResultBean> getVideoUploadAuth(String fileName, String title, String desc);

        Observable<ResultBean> getImageUploadAuth();

        Observable<ResultBean> getShortVideoThemeList();

        /**
         * videoId is a String here, while themeId is int.
         */
        Observable<ResultBean> addShortVideo(String videoId, int themeId, String title);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getVideoUploadAuth(String fileName, String title, String desc);

        public abstract void getImageUploadAuth();

        public abstract void getShortVideoThemeList();

        public abstract void addShortVideo(String videoId, int themeId, String title);

    }
}
