/*
 * Declares the fan and follower list contract, with four Model calls returning rx Observables of
 * ResultBean and a Presenter repeating them as void methods, while the View offers only two
 * callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface FanFragmentContract {
    interface View extends BaseView {
        void showData(ResultBean result);

        void ifFollowPeople(ResultBean result);
    }

    interface Model extends BaseModel {
        /**
         * currentPage leads and userId trails, unlike the other paged calls in this package that
         * take a userId, which put it first.
         */
        Observable<ResultBean> getFanList(int currentPage, int pageSize, int userId);

        Observable<ResultBean> getFollowerList(int currentPage, int pageSize, int userId);

        Observable<ResultBean> followPeople(int userId);

        Observable<ResultBean> cancleFollowPeople(int userId);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getFanList(int currentPage, int pageSize, int userId);

        public abstract void getFollowerList(int currentPage, int pageSize, int userId);

        public abstract void followPeople(int userId);

        public abstract void cancleFollowPeople(int userId);
    }
}
