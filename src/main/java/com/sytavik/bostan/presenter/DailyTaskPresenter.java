/*
 * Relays task list, sign-in, user info, points record, task completion and statistics requests
 * from the view to the model. Each method subscribes a ResultSubscriber to the model's Observable,
 * stores the subscription in mRxManage and hands the ResultBean to one view callback. The first
 * six methods report failures through showErrorTip. statisticsIntegral and statisticsTaskClick
 * discard them, so a failed statistics call leaves the view unaware. The presenter keeps no state,
 * so the view decides the call order.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.DailyTaskContract;

public class DailyTaskPresenter extends DailyTaskContract.Presenter{


    @Override
    public void getDailyTaskListData(int page, int limit) {
        mRxManage.add(mModel.getDailyTaskListData(page, limit)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showDailyTaskListResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void completeSignInTaskData(int userId) {
        // completeSignInTaskData and getSignInStateData both take only userId. Nothing here chains
        // them, so any refresh of the sign-in state after signing in must be triggered by the
        // view.
        mRxManage.add(mModel.completeSignInTaskData(userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showSignInTaskResult(data);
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
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showSignInSateResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getUserInfoData(int userId) {
        mRxManage.add(mModel.getUserInfoData(userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showUserInfoResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getPointsRecordData(int page, int limit, int userId) {
        // Forwarded as page, limit, userId, and the paging values are not checked here.
        mRxManage.add(mModel.getPointsRecordData(page, limit, userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showPointsRecordResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getCompleteTaskData(int userId, int taskId) {
        // userId and taskId are passed as given, with no -1 check in this presenter; the result
        // goes to showCompleteTaskResult.
        mRxManage.add(mModel.getCompleteTaskData(userId, taskId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showCompleteTaskResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void statisticsIntegral(int type) {

        mRxManage.add(mModel.statisticsIntegral(type)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showIntegralResult(data);
                    }

                    // Left empty, so a failed call produces neither a view callback nor an error
                    // tip.
                    @Override
                    public void _onError(String msg) {
                    }
                }));

    }

    @Override
    public void statisticsTaskClick(int taskId) {
        mRxManage.add(mModel.statisticsTaskClick(taskId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showTaskClickResult(data);
                    }

                    // Also empty, as in statisticsIntegral. Only a successful call reaches
                    // showTaskClickResult.
                    @Override
                    public void _onError(String msg) {
                    }
                }));


    }
}
