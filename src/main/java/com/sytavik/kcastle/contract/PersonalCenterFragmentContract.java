/*
 * Declares the contract for a short video list fragment, whose three Model calls each return an rx
 * Observable of ResultBean while the View exposes only the single showData callback.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface PersonalCenterFragmentContract {

    interface View extends BaseView {

        void showData(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * Takes no pageSize, unlike the liked and user list calls, which take userId, currentPage
         * and pageSize in that order.
         */
        Observable<ResultBean> getOwnerShortVideoList(int userId, int currentPage);

        Observable<ResultBean> getLikedShortVideoList(int userId, int currentPage, int pageSize);

        Observable<ResultBean> getUserShortVideoList(int userId, int currentPage, int pageSize);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getOwnerShortVideoList(int userId, int currentPage);

        public abstract void getLikedShortVideoList(int userId, int currentPage, int pageSize);

        public abstract void getUserShortVideoList(int userId, int currentPage, int pageSize);
    }
}
