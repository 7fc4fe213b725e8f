/*
 * Serves the startup page: ad lists, ad statistics, an encryption request, location abbreviations,
 * member pendants, an activity list and recording of the last login. Every method subscribes a
 * ResultSubscriber to a mModel stream and stores the subscription in the inherited mRxManage.
 * Every failure message goes to showErrorTip. getADListData is the only method that picks its view
 * callback by an argument; each of the others maps to one fixed callback.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.StartupPageContract;

public class StartupPagePresenter extends StartupPageContract.Presenter {

    /**
     * 获取广告列表
     */
    @Override
    public void getADListData(final int position) {
        // position is declared final so the anonymous subscriber below can read it when the result
        // arrives, after this method has returned.
        mRxManage.add(mModel.getADListData(position).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                // Position 1 routes to showADListResult; any other value, for example 2 or 0,
                // routes to showADMainListResult. Callers must therefore pass 1 only for the list
                // meant for showADListResult.
                if (position == 1) {
                    mView.showADListResult(result);
                } else {
                    mView.showADMainListResult(result);
                }
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取加密数据
     */
    @Override
    public void getEncryDat(String data) {
        // The string is forwarded to the model as given, with no null or empty check, and the
        // reply goes to showEncryDat.
        mRxManage.add(mModel.getEncryDat(data).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showEncryDat(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取位置简称数据
     */
    @Override
    public void getLocationAbbreviationData() {
        // This takes no arguments; the reply goes to showLocationAbbreviationResult and a failure
        // to the shared error tip.
        mRxManage.add(mModel.getLocationAbbreviationData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showLocationAbbreviationResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取会员挂件列表数据
     */
    @Override
    public void getMemberPendantListData() {
        mRxManage.add(mModel.getMemberPendantListData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showMemberPendantListResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取 Titi 活动列表数据
     */
    @Override
    public void getTitiActionListData() {
        mRxManage.add(mModel.getTitiActionListData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showTitiActionListResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 提交广告统计数据
     *
     * @param ad_id     广告 id
     * @param operation 广告操作
     */
    @Override
    public void submitADStatisticsData(int ad_id, int operation, String app_version, int resource_type) {
        // app_version and resource_type are sent along with the ad id and the operation, and the
        // server's reply is passed on to showADStatisticsResult.
        mRxManage.add(mModel.submitADStatisticsData(ad_id, operation, app_version, resource_type).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showADStatisticsResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 提交最近登录数据
     */
    @Override
    public void submitLastLoginData(int type) {
        // type is passed through unchanged; this presenter does not check its value before the
        // model sends it.
        mRxManage.add(mModel.submitLastLoginData(type).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showLastLoginResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }
}
