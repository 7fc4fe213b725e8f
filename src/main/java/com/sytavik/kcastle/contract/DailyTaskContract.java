/*
 * Describes the daily task and points screen: a View with eight ResultBean callbacks, a Model with
 * eight calls that each yield an rx Observable of ResultBean, and an abstract Presenter whose
 * eight void methods carry the Model's names and parameter lists. The Presenter lists
 * getSignInStateData before getUserInfoData, the reverse of the Model, which has no effect because
 * Java binds methods by name and signature.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface DailyTaskContract {

    interface View extends BaseView {

        void showDailyTaskListResult(ResultBean result);

        void showPointsRecordResult(ResultBean result);

        void showSignInTaskResult(ResultBean result);

        void showUserInfoResult(ResultBean result);

        void showSignInSateResult(ResultBean result);

        void showIntegralResult(ResultBean result);

        void showCompleteTaskResult(ResultBean result);

        void showTaskClickResult(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * pageSize comes before currentPage, and getPointsRecordData keeps that order after
         * userId; both are int, so reversing them still compiles.
         */
        Observable<ResultBean> getDailyTaskListData(int pageSize, int currentPage);

        Observable<ResultBean> getPointsRecordData(int userId, int pageSize, int currentPage);

        Observable<ResultBean> completeSignInTaskData(int userId);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> getSignInStateData(int userId);

        Observable<ResultBean> statisticsIntegral(int userId);

        /**
         * taskId precedes userId here, while the other per-user calls take userId alone.
         */
        Observable<ResultBean> getCompleteTaskData(int taskId, int userId);

        Observable<ResultBean> statisticsTaskClick(int taskId);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getDailyTaskListData(int pageSize, int currentPage);

        public abstract void getPointsRecordData(int userId, int pageSize, int currentPage);

        public abstract void completeSignInTaskData(int userId);

        public abstract void getSignInStateData(int userId);

        public abstract void getUserInfoData(int userId);

        public abstract void statisticsIntegral(int userId);

        public abstract void getCompleteTaskData(int taskId, int userId);

        public abstract void statisticsTaskClick(int taskId);
    }
}
