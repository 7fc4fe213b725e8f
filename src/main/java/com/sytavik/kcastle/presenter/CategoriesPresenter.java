/*
 * Serves a category screen with three requests: a filtered category list, a topic video list and
 * episode status. Each builds a model observable, subscribes a BaseSubscriber that sends failures
 * to showErrorTip and results to a dedicated view method, and stores the subscription in
 * mRxManage.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.CategoriesContract;

import app.common.rx.subscription.BaseSubscriber;

public class CategoriesPresenter extends CategoriesContract.Presenter {

    @Override
    public void getCategoryListData(int categoryId, int userId, String area, int page, int time, int pageSize) {
        // The six filter and paging values are forwarded in order. area is the only String among
        // them, and time is passed as an int without being interpreted here.
        mRxManage.add(mModel.getCategoryListData(categoryId, userId, area, page, time, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showCategoryListResult(result);
            }
        }));
    }

    @Override
    public void getTopicVideoListData(int homePageId, int page, int pageSize) {
        // homePageId, page and pageSize go to the model exactly as given. The result lands in
        // showTopicVideoListResult.
        mRxManage.add(mModel.getTopicVideoListData(homePageId, page, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showTopicVideoListResult(result);
            }
        }));
    }

    /**
     * 获取 剧集状态 信息
     *
     * @param albumId
     */
    @Override
    public void getEpisodeStatusData(int albumId) {
        // This mirrors AlbumListPresenter.getEpisodeStatusData but runs through
        // CategoriesContract's model and view.
        mRxManage.add(mModel.getEpisodeStatusData(albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showEpisodeStatusResult(result);
            }
        }));
    }

}
