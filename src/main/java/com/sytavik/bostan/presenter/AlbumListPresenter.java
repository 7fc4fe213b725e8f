/*
 * Connects the album list view to its model for categories, collections, recommendations, episode
 * status and collecting. Each method subscribes a ResultSubscriber to the model's Observable,
 * registers the subscription with mRxManage, and on success passes the ResultBean to exactly one
 * view callback. Every failure message goes to showErrorTip. The requests are independent and
 * nothing here orders them, so a view that fires several at once must not assume which callback
 * arrives first.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AlbumListContract;

public class AlbumListPresenter extends AlbumListContract.Presenter{
    @Override
    public void getCategoriesVideoData() {
        mRxManage.add(mModel.getCategoriesVideoData()
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showCategoriesVideoResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getCollectionListData(int page, int limit, int type, int userId) {
        // page, limit, type and userId are passed to the model unchanged. This presenter does no
        // -1 check of its own.
        mRxManage.add(mModel.getCollectionListData(page, limit, type, userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showCollectionListResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getRecommendVideoData(int page, int limit, int resourceId,int userId) {
        // Arguments are forwarded in the order page, limit, resourceId, userId, the same order the
        // model method takes.
        mRxManage.add(mModel.getRecommendVideoData(page, limit, resourceId,userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showRecommendVideoResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getEpisodeStatusData(int episodeId) {
        // showEpisodeStatusResult receives the bean as returned. This presenter does not inspect
        // its contents before handing it on.
        mRxManage.add(mModel.getEpisodeStatusData(episodeId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showEpisodeStatusResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void collect(int episodeId, int userId, int kidId, int collectStatus, String videoId, int videoVector) {
        // The six arguments are forwarded in the order given. collectResult then receives the
        // ResultBean without any status check here, so the view must read the outcome itself.
        mRxManage.add(mModel.collect(episodeId, userId, kidId,collectStatus,videoId,videoVector)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.collectResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }
}
