/*
 * Declares the contract for the recommendation screen, the widest in this package: twenty-two
 * Model calls that each return an rx Observable of ResultBean, twenty-two void Presenter methods
 * with the same names and parameter lists, and twenty-two View callbacks taking a ResultBean.
 * Several calls repeat ones in other contracts with identical signatures, such as
 * getCategoriesVideoData, getSignInStateData, statisticsIntegral and submitADStatisticsData. The
 * Presenter lists getDialogueListSecondData later than the Model does, which has no effect on
 * binding.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface RecommendVideoContract {

    interface View extends BaseView {

        void showRecommendVideoResult(ResultBean result);

        void showActivityEntranceResult(ResultBean result);

        void showToJoinActivityResult(ResultBean result);

        void showRecommendSVResult(ResultBean result);

        void showUserInfoResult(ResultBean result);

        void showPropagandaWindowResult(ResultBean result);

        void showTopicResult(ResultBean result);

        void showTopicVideoData(ResultBean result);

        void showDialogueListResult(ResultBean result);

        void showDialogueListSecondResult(ResultBean result);

        void showManageDialogueResult(ResultBean result);

        void showCategoriesVideoResult(ResultBean result);

        void showIPList(ResultBean result);

        void showSignInSateResult(ResultBean result);

        void showIntegralResult(ResultBean result);

        void showIsJoinActivityResult(ResultBean result);

        void showDailyActiveUsersResult(ResultBean result);

        void showFeedbackUnreadResult(ResultBean result);

        void showInvestigation(ResultBean result);

        void showManageSearchBehaviorResult(ResultBean result);

        void showADStatisticsResult(ResultBean result);

        void showUpdateTip(ResultBean result);
    }

    interface Model extends BaseModel {

        /**
         * Mixes types in the order userId, pageSize, phone, currentPage, type; pageSize and
         * currentPage are separated by the String phone, yet an int swap between them still
         * compiles.
         */
        Observable<ResultBean> getRecommendVideoData(int userId, int pageSize, String phone, int currentPage, int type);

        Observable<ResultBean> statisticsActivityEntrance();

        Observable<ResultBean> getToJoinActivity(int activityId, int userId);

        Observable<ResultBean> getUserInfoData(int userId);

        /**
         * Paging here uses pageIndex and pageIndexSize, as does getDialogueListData, rather than
         * the currentPage and pageSize used elsewhere.
         */
        Observable<ResultBean> getPropagandaWindow(int pageIndex, int pageIndexSize);

        Observable<ResultBean> getTopicVideoData();

        Observable<ResultBean> getDialogueListData(int pageIndex, int pageIndexSize);

        Observable<ResultBean> getDialogueListSecondData();

        /**
         * Takes the dialogue ids as one String, dialogueIdStr, together with an operation String;
         * both are String, so their order is unchecked.
         */
        Observable<ResultBean> manageDialogueData(String dialogueIdStr, String operation);

        Observable<ResultBean> getCategoriesVideoData();

        Observable<ResultBean> getIPListData();

        Observable<ResultBean> statisticsTopic(int id);

        Observable<ResultBean> statisticsDailyActiveUsers();

        Observable<ResultBean> getSignInStateData(int userId);

        Observable<ResultBean> statisticsIntegral(int userId);

        Observable<ResultBean> getIsJoinActivity(int activityId);

        /**
         * userId is a long here though every other userId in this contract is int; an int argument
         * widens to long implicitly.
         */
        Observable<ResultBean> getFeedbackUnreadData(long userId);

        Observable<ResultBean> getInvestigation();

        Observable<ResultBean> manageSearchBehaviorData(int id, String phone);

        /**
         * follow precedes userId, both int, so the order is unchecked by the compiler.
         */
        Observable<ResultBean> getSVFollowingListData(int follow, int userId);

        /**
         * Same signature as FilterContract's submitADStatisticsData: id, albumId, phone, position.
         */
        Observable<ResultBean> submitADStatisticsData(int id, int albumId, String phone, int position);

        /**
         * The only call in this contract that takes a single String.
         */
        Observable<ResultBean> getUpdateTip(String version);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecommendVideoData(int userId, int pageSize, String phone, int currentPage, int type);

        public abstract void statisticsActivityEntrance();

        public abstract void getToJoinActivity(int activityId,int userId);

        public abstract void getUserInfoData(int userId);

        public abstract void getPropagandaWindow(int pageIndex, int pageIndexSize);

        public abstract void getTopicVideoData();

        public abstract void getDialogueListData(int pageIndex, int pageIndexSize);

        public abstract void manageDialogueData(String dialogueIdStr, String operation);

        public abstract void getCategoriesVideoData();

        public abstract void getIPListData();

        public abstract void statisticsTopic(int id);

        public abstract void statisticsDailyActiveUsers();

        public abstract void getSignInStateData(int userId);

        public abstract void statisticsIntegral(int userId);

        public abstract void getIsJoinActivity(int activityId);

        public abstract void getDialogueListSecondData();

        /**
         * Keeps the long userId of the Model's getFeedbackUnreadData, so an implementation can
         * pass it through without narrowing.
         */
        public abstract void getFeedbackUnreadData(long userId);

        public abstract void getInvestigation();

        public abstract void manageSearchBehaviorData(int id, String phone);

        public abstract void getSVFollowingListData(int follow, int userId);

        public abstract void submitADStatisticsData(int id, int albumId, String phone, int position);

        public abstract void getUpdateTip(String version);
    }
}
