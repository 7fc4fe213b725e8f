/*
 * Declares the contract for a screen that lists games and loads the getIpDetailsData result for
 * one gameId. The Model returns Observable<ResultBean>, and the View has one callback per request.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface RoleHomeContract {
    interface Model extends BaseModel {
        /**
         * Takes no arguments, so the caller neither pages nor filters this list.
         */
        Observable<ResultBean> getGamesListData();

        Observable<ResultBean> getIpDetailsData(int gameId);
    }

    interface View extends BaseView {
        void showGamesListResult(ResultBean result);

        void showIpDetailsResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGamesListData();

        public abstract void getIpDetailsData(int gameId);
    }
}
