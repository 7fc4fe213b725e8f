package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import n.d_2;

/**
 * Contract for the recommendation home screen. It covers the feed, activities, topics, dialogues,
 * statistics and the update tip.
 */
public interface RecommendVideoContract {

    /**
     * There is one callback per request type, and each receives the raw ResultBean.
     */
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
         * The order is userId, pageSize, phone, currentPage, type. The paging values are not
         * adjacent, so check this order carefully at call sites.
         */
        d_2<ResultBean> getRecommendVideoData(int userId, int pageSize, String phone, int currentPage, int type);

        d_2<ResultBean> statisticsActivityEntrance();

        d_2<ResultBean> getToJoinActivity(int activityId, int userId);

        d_2<ResultBean> getUserInfoData(int userId);

        /**
         * The paging values here are pageIndex and pageIndexSize, not currentPage and pageSize.
         */
        d_2<ResultBean> getPropagandaWindow(int pageIndex, int pageIndexSize);

        d_2<ResultBean> getTopicVideoData();

        d_2<ResultBean> getDialogueListData(int pageIndex, int pageIndexSize);

        d_2<ResultBean> getDialogueListSecondData();

        /**
         * The dialogue ids are passed together as the single String dialogueIdStr.
         */
        d_2<ResultBean> manageDialogueData(String dialogueIdStr, String operation);

        d_2<ResultBean> getCategoriesVideoData();

        d_2<ResultBean> getIPListData();

        d_2<ResultBean> statisticsTopic(int id);

        d_2<ResultBean> statisticsDailyActiveUsers();

        d_2<ResultBean> getSignInStateData(int userId);

        d_2<ResultBean> statisticsIntegral(int userId);

        d_2<ResultBean> getIsJoinActivity(int activityId);

        /**
         * Here userId is a long, unlike the int userId used elsewhere in this contract, so callers
         * holding an int are widened.
         */
        d_2<ResultBean> getFeedbackUnreadData(long userId);

        d_2<ResultBean> getInvestigation();

        d_2<ResultBean> manageSearchBehaviorData(int id, String phone);

        /**
         * The order is follow first, then userId, and both are ints.
         */
        d_2<ResultBean> getSVFollowingListData(int follow, int userId);

        d_2<ResultBean> submitADStatisticsData(int id, int albumId, String phone, int position);

        d_2<ResultBean> getUpdateTip(String version);

    }

    /**
     * The presenter declares the same operations as the Model, but not in the same order.
     */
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
         * This keeps the long userId from the Model signature.
         */
        public abstract void getFeedbackUnreadData(long userId);

        public abstract void getInvestigation();

        public abstract void manageSearchBehaviorData(int id, String phone);

        public abstract void getSVFollowingListData(int follow, int userId);

        public abstract void submitADStatisticsData(int id, int albumId, String phone, int position);

        public abstract void getUpdateTip(String version);
    }
}
