/*
 * Runs a filter screen: a multi-field library query, the category list, and an ad statistics
 * submission. Each method subscribes a BaseSubscriber to a model observable, hands the
 * subscription to mRxManage, and routes failures to showErrorTip and results to a matching view
 * callback.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FilterContract;

import app.common.rx.subscription.BaseSubscriber;

public class FilterPresenter extends FilterContract.Presenter {

    @Override
    public void getQueryLibraties(String areaId, String categoryId, String ageType, String sort, String emilId, String cotent, int page, int pageSize) {
        // Apart from page and pageSize, all eight values are Strings, including areaId and
        // categoryId. Their order into getQueryLibraties must match the model, because the
        // compiler cannot detect swapped string arguments.
        mRxManage.add(mModel.getQueryLibraties(areaId, categoryId, ageType, sort, emilId, cotent, page, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showQueryLibraries(result);
            }
        }));
    }

    @Override
    public void getCategoriesVideoData() {
        // The method names match AlbumListPresenter.getCategoriesVideoData, but the call goes
        // through FilterContract's model and view.
        mRxManage.add(mModel.getCategoriesVideoData().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showCategoriesVideoResult(result);
            }
        }));
    }

    /**
     * 广告统计接口
     *
     * @param urlCoded
     * @param status
     * @param emilId
     * @param timestamp
     */
    @Override
    public void submitADStatisticsData(int urlCoded, int status, String emilId, int timestamp) {
        // urlCoded, status and timestamp are ints and emilId is a String, all forwarded in order.
        // Unlike the statistics calls in DailyTaskPresenter, a failure here reaches showErrorTip.
        mRxManage.add(mModel.submitADStatisticsData(urlCoded, status, emilId, timestamp).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showADStatisticsResult(result);
            }
        }));
    }
}
