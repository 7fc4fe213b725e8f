/*
 * Defines a short-video list contract. The Model returns Observables of ResultBean for liked,
 * owned and a user's short videos, and the abstract Presenter mirrors these three requests with
 * void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface PersonalCenterFragmentContract {
    interface Model extends BaseModel {

        Observable<ResultBean> getLikedShortVideoList(int userId, int cid, int page);

        /**
         * Unlike the liked and user lists, this request takes no cid.
         */
        Observable<ResultBean> getOwnerShortVideoList(int userId, int page);

        Observable<ResultBean> getUserShortVideoList(int userId, int cid, int page);
    }

    /**
     * A single callback serves all three list requests, so the callback alone does not tell which
     * list a result belongs to.
     */
    interface View extends BaseView {
        void showData(ResultBean resultBean);
    }


    abstract class Presenter extends BasePresenter<PersonalCenterFragmentContract.View, PersonalCenterFragmentContract.Model> {

        public abstract void getLikedShortVideoList(int userId, int cid, int page);

        public abstract void getOwnerShortVideoList(int userId, int page);

        public abstract void getUserShortVideoList(int userId, int cid, int page);

    }
}
