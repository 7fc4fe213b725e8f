/*
 * Declares the startup screen contract: advertising lists and their statistics, a location
 * abbreviation, getEncryDat, a last-login report, and member pendant and action lists. The Model
 * returns Observables of ResultBean, the View has a callback per result, and the Presenter, typed
 * by both, mirrors the seven Model requests with void methods.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface StartupPageContract {

    interface Model extends BaseModel {
        Observable<ResultBean> getADListData(int pageNo);
        Observable<ResultBean> getLocationAbbreviationData();
        Observable<ResultBean> getEncryDat(String data);
        Observable<ResultBean> submitLastLoginData(int systemType);
        Observable<ResultBean> getMemberPendantListData();
        Observable<ResultBean> getTitiActionListData();
        Observable<ResultBean> submitADStatisticsData(int userId,int chImgId,String imgIds,int systemType);
    }

    interface View extends BaseView {
        void showADListResult(ResultBean result);
        /**
         * Has no like-named request in this contract; getADListData pairs by name with
         * showADListResult instead.
         */
        void showADMainListResult(ResultBean result);
        void showLocationAbbreviationResult(ResultBean result);
        void showEncryDat(ResultBean result);
        void showLastLoginResult(ResultBean result);
        void showMemberPendantListResult(ResultBean result);
        void showTitiActionListResult(ResultBean result);
        void showADStatisticsResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getADListData(int pageNo);
        public abstract void getLocationAbbreviationData();
        public abstract void getEncryDat(String data);
        /**
         * Names its single int userId, where the Model's submitLastLoginData names it systemType.
         */
        public abstract void submitLastLoginData(int userId);
        public abstract void getMemberPendantListData();
        public abstract void getTitiActionListData();
        public abstract void submitADStatisticsData(int userId,int chImgId,String imgIds,int systemType);
    }
}
