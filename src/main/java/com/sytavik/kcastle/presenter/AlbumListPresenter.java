/*
 * Forwards album-list requests to the model and routes each ResultBean to its own view callback.
 * Every subscription is handed to mRxManage, and every method here sends failures to showErrorTip.
 * The presenter transforms no arguments and no results, so paging, category and album choices come
 * entirely from the caller.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AlbumListContract;

import app.common.rx.subscription.BaseSubscriber;

public class AlbumListPresenter extends AlbumListContract.Presenter {

    @Override
    public void getCategoriesVideoData() {
        // This takes no arguments, and the category data goes unchanged to
        // showCategoriesVideoResult.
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

    @Override
    public void getCollectionListData(int page, int pageSize, int categoryId, int albumId) {
        // This method and getRecommendVideoData take the same page, pageSize, categoryId and
        // albumId values and forward them in that order. They differ only in which model call runs
        // and which view method receives the result.
        mRxManage.add(mModel.getCollectionListData(page, pageSize, categoryId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showCollectionListResult(result);
            }
        }));

    }

    @Override
    public void getRecommendVideoData(int page, int pageSize, int categoryId, int albumId) {
        // The arguments keep the same order as in getCollectionListData, and the result goes to
        // showRecommendVideoResult instead.
        mRxManage.add(mModel.getRecommendVideoData(page, pageSize, categoryId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendVideoResult(result);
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
        // Only albumId is sent. CategoriesPresenter makes the same model call, so each screen gets
        // episode status through its own showEpisodeStatusResult.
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

    /**
     * 收藏和 取消收藏
     *
     * @param collectionId
     * @param type
     * @param userId
     * @param categoryId
     * @param memberKey
     * @param albumId
     */
    @Override
    public void collect(int collectionId, int type, int userId, int categoryId, String memberKey, int albumId) {
        // All six values pass through untouched, so choosing between collecting and uncollecting
        // is left to the model and its arguments. The presenter does not branch on them.
        mRxManage.add(mModel.collect(collectionId, type, userId, categoryId, memberKey, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                // Both directions end in collectResult, so the view must tell the actions apart
                // from the ResultBean or from what it asked for.
                mView.collectResult(result);
            }
        }));
    }

}
