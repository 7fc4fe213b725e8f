/*
 * Loads the filter screen's library query and category lists and posts ad statistics. Each request
 * subscribes a d_2 subscriber to the matching mModel stream and passes the subscription to
 * mRxManage.a. Every request in this presenter reports failures to mView.showErrorTip and delivers
 * a successful ResultBean to its own show method.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FilterContract;

public class FilterPresenter extends FilterContract.Presenter {

    /**
     * The eight filter and paging values go to the model in this exact order. pageIndex and
     * pageSize are passed without any check here, so a zero or negative page still produces a
     * request.
     */
    @Override
    public void getQueryLibraties(String area, String year, String status, String currencyType, String orderKey, String ordering, int pageIndex, int pageSize) {
        mRxManage.a(mModel.getQueryLibraties(area, year, status, currencyType, orderKey,
                ordering, pageIndex, pageSize).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showQueryLibraries(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getCategoriesVideoData() {
        mRxManage.a(mModel.getCategoriesVideoData().subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showCategoriesVideoResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * 提交广告统计信息
     */
    @Override
    public void submitADStatisticsData(int id, int userId, String positionId, int type) {
        // id, userId, positionId and type are forwarded unchanged. The result is handed to
        // showADStatisticsResult and any failure to showErrorTip.
        mRxManage.a(mModel.submitADStatisticsData(id,userId, positionId, type).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showADStatisticsResult(bean);
            }

            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
