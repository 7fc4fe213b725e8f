/*
 * Defines the daily-task contract. The Model exposes eight requests returning Observables of
 * ResultBean, covering task lists, user info, sign-in state, points records, task completion,
 * sign-in completion and two statistics calls. The View has eight ResultBean callbacks, and the
 * abstract Presenter declares the same eight requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface DailyTaskContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getDailyTaskListData(int userId, int page);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> getSignInStateData(int userId);

        Observable<ResultBean> getPointsRecordData(int userId, int page, int pageSize);

        Observable<ResultBean> getCompleteTaskData(int userId, int taskId);

        Observable<ResultBean> completeSignInTaskData(int userId);

        /**
         * Only taskId is taken here, while getCompleteTaskData also needs userId.
         */
        Observable<ResultBean> statisticsTaskClick(int taskId);

        Observable<ResultBean> statisticsIntegral(int userId);
    }

    interface View extends BaseView {
        void showDailyTaskListResult(ResultBean resultBean);

        void showUserInfoResult(ResultBean resultBean);

        /**
         * RecommendVideoContract.View declares the same name and signature, as it does for
         * showUserInfoResult and showIntegralResult. A single class implementing both Views
         * therefore satisfies each pair with one method.
         */
        void showSignInSateResult(ResultBean resultBean);

        void showPointsRecordResult(ResultBean resultBean);

        void showCompleteTaskResult(ResultBean resultBean);

        void showSignInTaskResult(ResultBean resultBean);

        void showTaskClickResult(ResultBean resultBean);

        void showIntegralResult(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getDailyTaskListData(int userId, int page);

        public abstract void getUserInfoData(int userId);

        public abstract void getSignInStateData(int userId);

        public abstract void getPointsRecordData(int userId, int page, int pageSize);

        public abstract void getCompleteTaskData(int userId, int taskId);

        public abstract void completeSignInTaskData(int userId);

        public abstract void statisticsTaskClick(int taskId);

        public abstract void statisticsIntegral(int userId);
    }
}
