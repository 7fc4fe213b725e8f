/*
 * Declares the contract for a home screen that loads a games list and the details for one ipId:
 * the Model returns Observables of ResultBean, the View receives each result, and the Presenter,
 * typed by both, exposes void requests.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface RoleHomeContract {

    interface Model extends BaseModel{
        Observable<ResultBean> getGamesListData();
        Observable<ResultBean> getIpDetailsData(int ipId);
    }

    interface View extends BaseView{
        void showGamesListResult(ResultBean result);

        void showIpDetailsResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getGamesListData();

        public abstract void getIpDetailsData(int ipId);
    }
}
