/*
 * Defines the fan/follow contract. The Model returns Observables of ResultBean for fan and
 * follower lists and for following and unfollowing a user by id. The abstract Presenter mirrors
 * these four requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface FanFragmentContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getFanList(int userId, int page, int pageSize);

        Observable<ResultBean> getFollowerList(int userId, int page, int pageSize);

        Observable<ResultBean> followPeople(int userId);

        Observable<ResultBean> cancleFollowPeople(int userId);

    }

    /**
     * Two callbacks serve four requests, so unlike most contracts in this package there is no
     * one-to-one pairing between requests and callbacks.
     */
    interface View extends BaseView {
        void showData(ResultBean resultBean);

        void ifFollowPeople(ResultBean resultBean);
    }

    /**
     * The qualified names refer to the same nested types an unqualified View and Model would
     * resolve to inside this contract.
     */
    abstract class Presenter extends BasePresenter<FanFragmentContract.View, FanFragmentContract.Model> {

        public abstract void getFanList(int userId, int page, int pageSize);

        public abstract void getFollowerList(int userId, int page, int pageSize);

        public abstract void followPeople(int userId);

        public abstract void cancleFollowPeople(int userId);

    }
}
