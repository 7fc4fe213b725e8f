/*
 * Feeds a download screen with album videos, recommendations, episode details and a download
 * count. Each method subscribes to a model observable, stores the subscription in mRxManage and
 * forwards successes to a view method. Only getRecommendListData sends failures to showErrorTip;
 * the other three call no view method on error.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.DownloadContract;

import app.common.rx.subscription.BaseSubscriber;

public class DownloadPresenter extends DownloadContract.Presenter {
    @Override
    public void getAlbumVideoSecondData(int albumId, int page, int pageSize) {
        // The values go to the model as albumId, page, pageSize. Here the paging values come after
        // the album, whereas getRecommendListData takes page first.
        mRxManage.add(mModel.getAlbumVideoSecondData(albumId, page, pageSize).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showAlbumVideoSecondResult(result);
            }
        }));
    }

    @Override
    public void getRecommendListData(int page, int pageSize, int categoryId, int albumId) {
        // page, pageSize, categoryId and albumId are forwarded in that order, and this is the one
        // method here that surfaces errors.
        mRxManage.add(mModel.getRecommendListData(page, pageSize, categoryId, albumId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendListResult(result);
            }
        }));
    }

    @Override
    public void getEpisodeDetails(int id, int userId, int time) {
        // id, userId and time are all ints and go through unchanged. What time means is left to
        // the model.
        mRxManage.add(mModel.getEpisodeDetails(id, userId, time).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showEpisodeDetails(result);
            }
        }));
    }

    @Override
    public void getDownloadCount() {
        // There is no input, and the count result goes to showDownloadCount as returned.
        mRxManage.add(mModel.getDownloadCount().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showDownloadCount(result);
            }
        }));
    }
}
