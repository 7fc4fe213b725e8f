/*
 * Routes many independent server requests from mModel to mView: video feeds and categories,
 * sign-in and activity-join state, usage statistics, topic videos, user info, ads and propaganda
 * windows, dialogue lists, feedback and search records, investigations and update tips. Each
 * method makes one model call with its arguments unchanged, subscribes a
 * BaseObserver(mContext,false), registers it with mRxManage.add, and on success hands the whole
 * ResultBean to one view callback without unpacking it. Failures are handled in three ways: a
 * showErrorTip call, a Log.e line followed by showErrorTip, or an empty _onError that tells the
 * view nothing. The class keeps no fields; all shared state is the inherited mModel, mView,
 * mContext and mRxManage.
 */
package com.sytavik.bostan.presenter;

import android.util.Log;

import c9.BaseObserver;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RecommendVideoContract;

public class RecommendVideoPresenter extends RecommendVideoContract.Presenter{
    @Override
    public void getRecommendVideoData(int pageNum, int pageSize, String videoTag, int filterType, int userId) {
        // pageNum, pageSize, videoTag, filterType and userId go to the model untouched; this
        // method does no paging or filtering itself, and an empty page arrives in
        // showRecommendVideoResult like any other reply, so detecting it is the view's job.
        mRxManage.add(mModel.getRecommendVideoData(pageNum,pageSize,videoTag,filterType,userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showRecommendVideoResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getCategoriesVideoData() {
        // Takes no arguments, so repeated calls send identical requests; each call builds a new
        // observer and adds a new subscription to mRxManage rather than reusing an earlier one.
        mRxManage.add(mModel.getCategoriesVideoData()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showCategoriesVideoResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getShowStatusData(String deviceTag) {
        // deviceTag is the only input and is not checked here, so a null or empty tag reaches the
        // model as is.
        mRxManage.add(mModel.getShowStatusData(deviceTag)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showShowStatusResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getSVFollowingListData(int pageNum, int pageSize) {
        // Following-list pages are delivered through showRecommendSVResult; no other method in
        // this class calls that callback.
        mRxManage.add(mModel.getSVFollowingListData(pageNum,pageSize)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showRecommendSVResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getSignInStateData(int userId) {
        mRxManage.add(mModel.getSignInStateData(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showSignInSateResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void statisticsActivityEntrance() {
        mRxManage.add(mModel.statisticsActivityEntrance()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showActivityEntranceResult(resultBean);
                    }

                    // Left empty, as in getIsJoinActivity, getToJoinActivity,
                    // statisticsDailyActiveUsers, statisticsIntegral, statisticsTopic,
                    // getIPListData and getPropagandaWindow. A view waiting on any of these gets
                    // no callback when the request fails.
                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void getIsJoinActivity(int activityId) {
        // activityId is only passed through; the join state comes back whole in
        // showIsJoinActivityResult.
        mRxManage.add(mModel.getIsJoinActivity(activityId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showIsJoinActivityResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void getToJoinActivity(int activityId, int defaultTag) {
        // defaultTag travels with activityId to the model unchanged; because the error handler is
        // empty, a failed join leaves the view with no result and no tip.
        mRxManage.add(mModel.getToJoinActivity(activityId,defaultTag)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showToJoinActivityResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void statisticsDailyActiveUsers() {
        mRxManage.add(mModel.statisticsDailyActiveUsers()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showDailyActiveUsersResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void statisticsIntegral(int userId) {
        // Same shape as the statisticsIntegral methods in RedeemPresenter and RedeemShopPresenter:
        // the same model call name, the showIntegralResult callback, and a failure that is
        // ignored.
        mRxManage.add(mModel.statisticsIntegral(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showIntegralResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void statisticsTopic(int topicId) {
        mRxManage.add(mModel.statisticsTopic(topicId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showTopicResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void getTopicVideoData() {
        mRxManage.add(mModel.getTopicVideoData()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showTopicVideoData(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                         // Writes the message to logcat under the tag TopicVideoData== before
                         // passing it to showErrorTip, so the failure is recorded in both places.
                         Log.e("TopicVideoData==",msg);
                         mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getUserInfoData(int userId) {
        // userId goes straight to the model. A failure here shows a tip, while the getUserInfoData
        // copies in RedeemPresenter and RedeemShopPresenter have empty error handlers.
        mRxManage.add(mModel.getUserInfoData(userId)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showUserInfoResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getIPListData() {
        mRxManage.add(mModel.getIPListData()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showIPList(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void getPropagandaWindow(int positionType, int positionNo) {
        // positionType and positionNo are passed in that order. A failure reaches neither
        // showPropagandaWindowResult nor showErrorTip.
        mRxManage.add(mModel.getPropagandaWindow(positionType,positionNo)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showPropagandaWindowResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void submitADStatisticsData(int type, int id, String deviceTag, int positionType) {
        // type, id, deviceTag and positionType are sent as given. Unlike the statistics methods
        // above, a failed ad report raises showErrorTip.
        mRxManage.add(mModel.submitADStatisticsData(type,id,deviceTag,positionType)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showADStatisticsResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                         mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getDialogueListData(int pageNum, int pageSize) {
        // Paging arguments pass through unchanged; the list page arrives whole in
        // showDialogueListResult.
        mRxManage.add(mModel.getDialogueListData(pageNum,pageSize)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showDialogueListResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                         mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getDialogueListSecondData() {
        // Takes no paging arguments, unlike getDialogueListData, so each call asks for the same
        // data.
        mRxManage.add(mModel.getDialogueListSecondData()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showDialogueListSecondResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getFeedbackUnreadData(long id) {
        // id is a long here, while the other ids in this class are int, so callers can pass values
        // above Integer.MAX_VALUE without narrowing.
        mRxManage.add(mModel.getFeedbackUnreadData(id)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showFeedbackUnreadResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void manageDialogueData(String maId,String event) {
        // maId and event are forwarded as strings without checks; the server reply goes to
        // showManageDialogueResult.
        mRxManage.add(mModel.manageDialogueData(maId,event)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showManageDialogueResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void manageSearchBehaviorData(int category, String searchValue) {
        // category and searchValue reach the model as given; a blank searchValue is not filtered
        // out here.
        mRxManage.add(mModel.manageSearchBehaviorData(category,searchValue)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showManageSearchBehaviorResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getInvestigation() {
        mRxManage.add(mModel.getInvestigation()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showInvestigation(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        // Logs the message under ivInvestigation== before showing the tip.
                        Log.e("ivInvestigation==",msg);
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getUpdateTip(String version) {
        // version is sent as given. The result goes to showUpdateTip, and a failure is both logged
        // and shown, as in getTopicVideoData.
        mRxManage.add(mModel.getUpdateTip(version)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showUpdateTip(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        Log.e("TopicVideoData==",msg);
                        mView.showErrorTip(msg);
                    }
                }));
    }
}
