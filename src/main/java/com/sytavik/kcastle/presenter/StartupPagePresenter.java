/*
 * Turns view requests into model calls and routes the replies back. Each public method asks mModel
 * for an observable request, subscribes to it with a BaseSubscriber built on mContext, and
 * registers that subscription with mRxManage. A successful ResultBean goes to the one mView
 * callback paired with that request, and any error message goes to mView.showErrorTip. The methods
 * share only the inherited mModel, mView, mContext and mRxManage, enforce no call order, and each
 * call starts its own independent request.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.StartupPageContract;

import app.common.rx.subscription.BaseSubscriber;

/**
 * 开机界面Presenter
 */

public class StartupPagePresenter extends StartupPageContract.Presenter {
    @Override
    public void getADListData(final int position) {
        // position is handed to the model as well, so it shapes the request itself and not only
        // where the reply lands.
        mRxManage.add(mModel.getADListData(position).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                // Only position 1 goes to showADListResult; every other value, for example 0 or 2,
                // goes to showADMainListResult, so one request method feeds two different view
                // slots.
                if (position == 1) {
                    mView.showADListResult(resultBean);
                } else {
                    mView.showADMainListResult(resultBean);
                }
            }
        }));
    }

    @Override
    public void getEncryDat(String mResult) {
        // mResult is forwarded unchanged, with no null or empty check here, and whatever
        // ResultBean comes back is handed to showEncryDat.
        mRxManage.add(mModel.getEncryDat(mResult).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showEncryDat(resultBean);
            }
        }));
    }

    @Override
    public void getLocationAbbreviationData() {
        mRxManage.add(mModel.getLocationAbbreviationData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showLocationAbbreviationResult(resultBean);
            }
        }));

    }

    @Override
    public void getMemberPendantListData() {
        mRxManage.add(mModel.getMemberPendantListData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showMemberPendantListResult(resultBean);
            }
        }));

    }

    @Override
    public void getTitiActionListData() {
        mRxManage.add(mModel.getTitiActionListData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showTitiActionListResult(resultBean);
            }
        }));
    }

    @Override
    public void submitADStatisticsData(int adId, int adType, String adPlace, int adCmd) {
        // All four arguments pass straight to the model; unlike the loading calls this one submits
        // data, yet its reply and errors are routed to the view the same way.
        mRxManage.add(mModel.submitADStatisticsData(adId, adType, adPlace, adCmd).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showADStatisticsResult(resultBean);
            }
        }));

    }

    @Override
    public void submitLastLoginData(int userId) {
        // No check on userId happens here, so a zero or negative id reaches the model request as
        // given.
        mRxManage.add(mModel.submitLastLoginData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showLastLoginResult(resultBean);
            }
        }));
    }
}
