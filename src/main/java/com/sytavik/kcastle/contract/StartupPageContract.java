/*
 * Declares the startup page contract: an ad list for a plat value, location abbreviations,
 * reporting last login and ad statistics, the member pendant and action menu lists, and
 * getEncryDat for a code string. Model calls return Observable<ResultBean>. The Presenter mirrors
 * all seven with void returns. The View declares eight callbacks, among them showADMainListResult,
 * which has no Model method of that name.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface StartupPageContract {
    interface Model extends BaseModel {

        Observable<ResultBean> getADListData(int plat);
        /**
         * 位置缩写列表
         */
        Observable<ResultBean> getLocationAbbreviationData();
        /**
         * 最后登录信息
         */
        Observable<ResultBean> submitLastLoginData(int userId);
        /**
         * 广告统计
         */
        Observable<ResultBean> submitADStatisticsData(int adId, int userId, String ipAddress, int clientType);

        /**
         * 首页会员挂件
         */
        Observable<ResultBean> getMemberPendantListData();
        /**
         * 首页操作菜单列表
         */
        Observable<ResultBean> getTitiActionListData();


        Observable<ResultBean> getEncryDat(String code);

    }

    interface View extends BaseView {
        void showADListResult(ResultBean result);

        void showEncryDat(ResultBean result);

        void showLocationAbbreviationResult(ResultBean result);

        void showLastLoginResult(ResultBean result);

        void showADStatisticsResult(ResultBean result);

        void showMemberPendantListResult(ResultBean result);

        void showTitiActionListResult(ResultBean result);
        void showADMainListResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getADListData(int plat);

        public abstract void getLocationAbbreviationData();

        public abstract void submitLastLoginData(int userId);

        /**
         * ipAddress is a String supplied by the caller alongside the numeric adId, userId and
         * clientType.
         */
        public abstract void submitADStatisticsData(int adId, int userId, String ipAddress, int clientType);

        public abstract void getMemberPendantListData();

        public abstract void getTitiActionListData();

        public abstract void getEncryDat(String code);
    }
}
