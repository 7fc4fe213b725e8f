/*
 * Defines the publish contract. The Model returns Observables of ResultBean for image and video
 * upload authorization, the short-video theme list and adding a short video. The View has four
 * matching callbacks, and the abstract Presenter mirrors the four requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface PublishContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getImageUploadAuth();

        /**
         * userId is a String here, unlike the int user ids in the other contracts, and all three
         * parameters are Strings that must keep this order.
         */
        Observable<ResultBean> getVideoUploadAuth(String path, String userId, String directory);

        Observable<ResultBean> getShortVideoThemeList();

        /**
         * theme is an int, while the name and source_id are Strings.
         */
        Observable<ResultBean> addShortVideo(String name, int theme, String source_id);
    }

    interface View extends BaseView {
        void showImageUploadAuth(ResultBean resultBean);

        void showVideoUploadAuth(ResultBean resultBean);

        void showVideoThemeList(ResultBean resultBean);

        void showAddVideoResult(ResultBean resultBean);
    }


    abstract class Presenter extends BasePresenter<PublishContract.View, PublishContract.Model> {
        public abstract void getImageUploadAuth();

        public abstract void getVideoUploadAuth(String path, String userId, String directory);

        public abstract void getShortVideoThemeList();

        public abstract void addShortVideo(String name, int theme, String source_id);
    }
}
