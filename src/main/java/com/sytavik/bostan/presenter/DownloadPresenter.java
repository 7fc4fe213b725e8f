/*
 * Requests download-screen data from mModel and hands each result to mView. Every method
 * subscribes a d_2 subscriber, built from mContext and false, to the model's stream and passes the
 * returned subscription to mRxManage.a. All four methods send a successful ResultBean to a
 * matching show method on the view. Only getRecommendListData reports failures, through
 * showErrorTip; the other three ignore them. mModel, mView, mContext and mRxManage are inherited
 * from DownloadContract.Presenter, and this class dereferences them, so they need to be set before
 * any call.
 */
package com.sytavik.bostan.presenter;

import c9.d_2;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.DownloadContract;

public class DownloadPresenter extends DownloadContract.Presenter {

    @Override
    public void getDownloadCount() {
        mRxManage.a(mModel.getDownloadCount().subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showDownloadCount(bean);
            }

            // A failed download-count request calls nothing on the view.
            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getEpisodeDetails(int id, int partId, int userId) {
        mRxManage.a(mModel.getEpisodeDetails(id,partId,userId).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showEpisodeDetails(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }

    @Override
    public void getRecommendListData(int videoId, int page, int channel, int believers) {
        mRxManage.a(mModel.getRecommendListData(videoId, page, channel, believers).subscribe(new d_2<ResultBean>(mContext,false) {
            // Unlike the other requests in this presenter, a failure here reaches the view as an
            // error tip carrying the message text.
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean bean) {
                mView.showRecommendListResult(bean);
            }
        }));
    }

    @Override
    public void getAlbumVideoSecondData(int id, int videoId, int channel) {
        mRxManage.a(mModel.getAlbumVideoSecondData(id,videoId,channel).subscribe(new d_2<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean bean) {
                mView.showAlbumVideoSecondResult(bean);
            }

            @Override
            public void _onError(String message) {

            }
        }));
    }
}
