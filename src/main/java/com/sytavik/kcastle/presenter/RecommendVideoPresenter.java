/*
 * Gathers the feed, messaging, user, sign-in, campaign and statistics requests of one screen into
 * a presenter over a single model and view. Every method has the same shape: pass the arguments to
 * the inherited model, subscribe a BaseSubscriber built with mContext, add the subscription to
 * mRxManage, and hand the ResultBean to a view method of its own. They differ only in failure
 * handling. The data and action requests send the message to showErrorTip, and three of them also
 * write it to the Android log. The statistics calls, the IP list, the activity requests and the
 * popup request drop it. No method calls another, and no state is kept between calls beyond the
 * shared subscription manager.
 */
package com.sytavik.kcastle.presenter;

import android.util.Log;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RecommendVideoContract;

import app.common.rx.subscription.BaseSubscriber;

public class RecommendVideoPresenter extends RecommendVideoContract.Presenter {


    @Override
    public void getRecommendVideoData(int userId, int age, String tag, int page, int categoryId) {
        // All five filters reach the model unchanged: tag is not checked for null or empty, and
        // page is not range-checked.
        mRxManage.add(mModel.getRecommendVideoData(userId, age, tag, page, categoryId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendVideoResult(resultBean);
            }
        }));
    }

    @Override
    public void getSVFollowingListData(int userId, int startId) {
        // The result goes to showRecommendSVResult, not to a method named after the following
        // list, so that view handler receives this list.
        mRxManage.add(mModel.getSVFollowingListData(userId, startId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendSVResult(resultBean);
            }
        }));
    }

    @Override
    public void getCategoriesVideoData() {
        // Takes no arguments, and the category list comes back through showCategoriesVideoResult.
        mRxManage.add(mModel.getCategoriesVideoData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showCategoriesVideoResult(resultBean);
            }
        }));
    }

    @Override
    public void getUserInfoData(int userId) {
        mRxManage.add(mModel.getUserInfoData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showUserInfoResult(resultBean);
            }
        }));
    }

    @Override
    public void getFeedbackUnreadData(long userId) {
        // userId is a long here, unlike the int ids elsewhere in this presenter, so an int id from
        // a caller widens without a cast.
        mRxManage.add(mModel.getFeedbackUnreadData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showFeedbackUnreadResult(resultBean);
            }
        }));
    }

    @Override
    public void getDialogueListData(int userId, int startId) {
        // Each call starts its own subscription, so two quick calls with different startIds can
        // both deliver to showDialogueListResult.
        mRxManage.add(mModel.getDialogueListData(userId, startId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDialogueListResult(resultBean);
            }
        }));
    }

    @Override
    public void getDialogueListSecondData() {
        mRxManage.add(mModel.getDialogueListSecondData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDialogueListSecondResult(resultBean);
            }
        }));
    }

    @Override
    public void manageDialogueData(String messageId, String messageCurrentTime) {
        // Both values are strings passed as is, and any format messageCurrentTime must follow is
        // not checked here.
        mRxManage.add(mModel.manageDialogueData(messageId, messageCurrentTime).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showManageDialogueResult(resultBean);
            }
        }));
    }

    @Override
    public void getSignInStateData(int userId) {
        // The result goes to the view method spelled showSignInSateResult.
        mRxManage.add(mModel.getSignInStateData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSignInSateResult(resultBean);
            }
        }));
    }

    @Override
    public void getTopicVideoData() {
        mRxManage.add(mModel.getTopicVideoData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                // Logs the message under its own tag before showing it, so the failure appears in
                // logcat even if the view ignores the tip.
                Log.e("TopicVideoData==", msg);
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showTopicVideoData(resultBean);
            }
        }));
    }

    @Override
    public void getInvestigation() {
        mRxManage.add(mModel.getInvestigation().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                // Follows the same log-then-tip order as getTopicVideoData, under a different tag.
                Log.e("ivInvestigation==", msg);
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showInvestigation(resultBean);
            }
        }));
    }

    @Override
    public void submitADStatisticsData(int userId, int ad_statistics_id, String ad_statistics_name, int type) {
        // The id, name and type are forwarded unchanged, and a failure is shown to the user
        // through showErrorTip like the data requests.
        mRxManage.add(mModel.submitADStatisticsData(userId, ad_statistics_id, ad_statistics_name, type).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showADStatisticsResult(resultBean);
            }
        }));
    }

    @Override
    public void getUpdateTip(String version) {
        mRxManage.add(mModel.getUpdateTip(version).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                // Logs under the same tag as getTopicVideoData, so filtering logcat by that tag
                // shows failures of both requests.
                Log.e("TopicVideoData==", msg);
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showUpdateTip(resultBean);
            }
        }));
    }

    @Override
    public void manageSearchBehaviorData(int userId, String keyword) {
        // keyword is passed as is, so an empty keyword still produces a request.
        mRxManage.add(mModel.manageSearchBehaviorData(userId, keyword).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showManageSearchBehaviorResult(resultBean);
            }
        }));
    }

    @Override
    public void statisticsDailyActiveUsers() {
        // Errors from this call and the next three statistics calls are discarded, and only a
        // success reaches the view.
        mRxManage.add(mModel.statisticsDailyActiveUsers().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showDailyActiveUsersResult(resultBean);
            }
        }));
    }

    @Override
    public void statisticsIntegral(int userId) {
        mRxManage.add(mModel.statisticsIntegral(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIntegralResult(resultBean);
            }
        }));
    }

    @Override
    public void statisticsTopic(int topicId) {
        mRxManage.add(mModel.statisticsTopic(topicId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showTopicResult(resultBean);
            }
        }));
    }

    @Override
    public void statisticsActivityEntrance() {
        mRxManage.add(mModel.statisticsActivityEntrance().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showActivityEntranceResult(resultBean);
            }
        }));
    }

    @Override
    public void getIPListData() {
        // A failed IP-list request makes no view call at all.
        mRxManage.add(mModel.getIPListData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIPList(resultBean);
            }
        }));
    }

    @Override
    public void getIsJoinActivity(int userId) {
        // Checking and joining are separate requests with separate view methods. Nothing here
        // makes getToJoinActivity wait for this result, so ordering is the caller's job.
        mRxManage.add(mModel.getIsJoinActivity(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {

            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showIsJoinActivityResult(resultBean);
            }
        }));
    }

    @Override
    public void getToJoinActivity(int userId, int age) {
        mRxManage.add(mModel.getToJoinActivity(userId, age).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showToJoinActivityResult(resultBean);
            }
        }));
    }

    @Override
    public void getPropagandaWindow(int userId, int age) {
        // Has the same shape as getToJoinActivity: userId and age go to the model, and errors are
        // dropped.
        mRxManage.add(mModel.getPropagandaWindow(userId, age).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String msg) {

            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showPropagandaWindowResult(resultBean);
            }
        }));
    }
}
