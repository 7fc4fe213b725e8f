/*
 * Defines the main recommendation screen's contract, the widest in this package. The Model
 * declares 23 requests, each returning an Observable of ResultBean, covering recommended videos,
 * categories, update tips, IP lists, statistics, dialogues, sign-in and user info, topics,
 * activities, a propaganda window, followed short videos and an investigation. The View declares
 * 23 ResultBean callbacks. The abstract Presenter declares the same 23 requests with identical
 * parameter lists and void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface RecommendVideoContract {
    interface Model extends BaseModel {

        /**
         * categoryId is a String here, while statisticsTopic takes an int categoryId, so a caller
         * holding one form must convert it for the other.
         */
        Observable<ResultBean> getRecommendVideoData(int pagenum, int pagesize, String categoryId, int tag, int recommend);

        Observable<ResultBean> getCategoriesVideoData();

        Observable<ResultBean> getUpdateTip(String itemCode);

        Observable<ResultBean> getIPListData();

        /**
         * Same signature as FilterContract's submitADStatisticsData.
         */
        Observable<ResultBean> submitADStatisticsData(int id, int num, String ip, int reason);

        Observable<ResultBean> manageDialogueData(String id, String type);

        Observable<ResultBean> manageSearchBehaviorData(int type, String kewWord);

        /**
         * getSignInStateData, getUserInfoData and statisticsIntegral repeat DailyTaskContract's
         * signatures exactly, and their callback names match too.
         */
        Observable<ResultBean> getSignInStateData(int userId);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> getTopicVideoData();

        /**
         * deviceType and language are both ints, so swapping them compiles.
         */
        Observable<ResultBean> getDialogueListData(int deviceType, int language);

        Observable<ResultBean> getDialogueListSecondData();

        Observable<ResultBean> statisticsTopic(int categoryId);

        Observable<ResultBean> getShowStatusData(String positionName);

        /**
         * userId is a long here while every other user id in these contracts is an int. An int
         * argument widens automatically, but a long above the int range cannot be passed to the
         * int-typed requests.
         */
        Observable<ResultBean> getFeedbackUnreadData(long userId);

        Observable<ResultBean> statisticsDailyActiveUsers();

        Observable<ResultBean> statisticsIntegral(int userId);

        Observable<ResultBean> statisticsActivityEntrance();

        /**
         * getToJoinActivity takes a type before activityId, whereas getIsJoinActivity takes
         * activityId alone.
         */
        Observable<ResultBean> getToJoinActivity(int type, int activityId);

        Observable<ResultBean> getIsJoinActivity(int activityId);

        /**
         * Both parameters are ints, with regionType first, so reversed arguments compile.
         */
        Observable<ResultBean> getPropagandaWindow(int regionType, int regionId);

        Observable<ResultBean> getSVFollowingListData(int page, int pageSize);

        Observable<ResultBean> getInvestigation();

    }

    /**
     * There are as many callbacks as the Model has requests, but several names, such as
     * showRecommendSVResult and showTopicResult, do not echo a request name.
     */
    interface View extends BaseView {
        void showRecommendVideoResult(ResultBean resultBean);

        void showADStatisticsResult(ResultBean resultBean);

        void showUpdateTip(ResultBean resultBean);

        void showIPList(ResultBean resultBean);

        void showCategoriesVideoResult(ResultBean resultBean);

        void showManageDialogueResult(ResultBean resultBean);

        void showManageSearchBehaviorResult(ResultBean resultBean);

        void showSignInSateResult(ResultBean resultBean);

        void showUserInfoResult(ResultBean resultBean);

        void showTopicVideoData(ResultBean resultBean);

        void showDialogueListResult(ResultBean resultBean);

        void showDialogueListSecondResult(ResultBean resultBean);

        void showTopicResult(ResultBean resultBean);

        void showShowStatusResult(ResultBean resultBean);

        void showFeedbackUnreadResult(ResultBean resultBean);

        void showDailyActiveUsersResult(ResultBean resultBean);

        void showIntegralResult(ResultBean resultBean);

        void showActivityEntranceResult(ResultBean resultBean);

        void showToJoinActivityResult(ResultBean resultBean);

        void showIsJoinActivityResult(ResultBean resultBean);

        void showPropagandaWindowResult(ResultBean resultBean);

        void showRecommendSVResult(ResultBean resultBean);

        void showInvestigation(ResultBean resultBean);
    }

    /**
     * Every abstract method here must keep the parameter types and order of its Model counterpart,
     * including the String categoryId and the long userId.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecommendVideoData(int pagenum, int pagesize, String categoryId, int tag, int recommend);

        public abstract void getCategoriesVideoData();

        public abstract void getUpdateTip(String itemCode);

        public abstract void getIPListData();

        public abstract void submitADStatisticsData(int id, int num, String ip, int reason);

        public abstract void manageDialogueData(String id, String type);

        public abstract void manageSearchBehaviorData(int type, String kewWord);

        public abstract void getSignInStateData(int userId);

        public abstract void getUserInfoData(int userId);

        public abstract void getTopicVideoData();

        public abstract void getDialogueListData(int deviceType, int language);

        public abstract void getDialogueListSecondData();

        public abstract void statisticsTopic(int categoryId);

        public abstract void getShowStatusData(String positionName);

        public abstract void getFeedbackUnreadData(long userId);

        public abstract void statisticsDailyActiveUsers();

        public abstract void statisticsIntegral(int userId);

        public abstract void statisticsActivityEntrance();

        public abstract void getToJoinActivity(int type, int activityId);

        public abstract void getIsJoinActivity(int activityId);

        public abstract void getPropagandaWindow(int regionType, int regionId);

        public abstract void getSVFollowingListData(int page, int pageSize);

        public abstract void getInvestigation();
    }
}
