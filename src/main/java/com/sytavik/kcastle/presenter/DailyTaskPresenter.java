/*
 * Drives a task and points screen with eight model requests, each subscribed and registered in
 * mRxManage. Six of them send failures to showErrorTip. statisticsTaskClick and statisticsIntegral
 * have empty error handlers, so a failed call reaches no view method. Every success is forwarded
 * untouched to a view callback named for that request.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.DailyTaskContract;

import app.common.rx.subscription.BaseSubscriber;

public class DailyTaskPresenter extends DailyTaskContract.Presenter {

    @Override
    public void getCompleteTaskData(int taskId, int userId) {
        // Completing a task sends both taskId and userId, while completeSignInTaskData sends only
        // a taskId. Each reports to its own view callback.
        mRxManage.add(mModel.getCompleteTaskData(taskId, userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showCompleteTaskResult(result);
            }
        }));
    }

    @Override
    public void getDailyTaskListData(int categoryId, int userId) {
        // categoryId and userId are forwarded in that order, and the list result goes to
        // showDailyTaskListResult.
        mRxManage.add(mModel.getDailyTaskListData(categoryId, userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showDailyTaskListResult(result);
            }
        }));
    }

    @Override
    public void getPointsRecordData(int userId, int page, int pageType) {
        // pageType travels next to page and is not interpreted here, so what it selects is decided
        // by the model.
        mRxManage.add(mModel.getPointsRecordData(userId, page, pageType).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showPointsRecordResult(result);
            }
        }));
    }

    @Override
    public void completeSignInTaskData(int taskId) {
        // Only the taskId is sent, and the outcome is shown through showSignInTaskResult.
        mRxManage.add(mModel.completeSignInTaskData(taskId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showSignInTaskResult(result);
            }
        }));
    }

    @Override
    public void getSignInStateData(int userId) {
        // The view callback is spelled showSignInSateResult as the contract's view declares it.
        // Renaming it here alone would stop this line from compiling.
        mRxManage.add(mModel.getSignInStateData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showSignInSateResult(result);
            }
        }));
    }

    @Override
    public void getUserInfoData(int userId) {
        // This takes a userId and passes the fetched user data to showUserInfoResult.
        mRxManage.add(mModel.getUserInfoData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showUserInfoResult(result);
            }
        }));
    }

    @Override
    public void statisticsTaskClick(int taskId) {
        // The click is recorded by taskId alone. On success the view gets showTaskClickResult, and
        // on failure no view method is called.
        mRxManage.add(mModel.statisticsTaskClick(taskId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showTaskClickResult(result);
            }
        }));
    }


    @Override
    public void statisticsIntegral(int taskId) {
        // This has the same shape as statisticsTaskClick, and a successful result goes to
        // showIntegralResult.
        mRxManage.add(mModel.statisticsIntegral(taskId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showIntegralResult(result);
            }
        }));
    }
}
