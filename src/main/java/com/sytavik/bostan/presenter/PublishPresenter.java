/*
 * Sends the publish requests through mModel: the short-video theme list, creating a short video
 * from a title, theme id and video id, and image or video upload authorization. Each ResultBean
 * goes to its own mView method. Every method has the same shape: one model call with its arguments
 * unchanged, and one BaseObserver built with mContext and false. The class has no fields of its
 * own; all state it touches is the inherited mModel, mView, mContext and mRxManage.
 */
package com.sytavik.bostan.presenter;

import c9.BaseObserver;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PublishContract;

/**
 * Each request is registered with mRxManage so its subscription is tracked with the others;
 * results go to mView through _onNext, and a failed addShortVideo or upload auth request goes to
 * showErrorTip.
 */
public class PublishPresenter extends PublishContract.Presenter{
    @Override
    public void getShortVideoThemeList() {
        // Only success reaches the view here: the empty _onError below means a failed theme
        // request produces no view callback at all, unlike the other three methods.
        mRxManage.add(mModel.getShortVideoThemeList()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                       mView.showVideoThemeList(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void addShortVideo(String titleOfVideo, int themeId, String videoID) {
        // The three arguments go to the model unchanged and in the same order; nothing here checks
        // them, so an empty title or null videoID is passed on as is.
        mRxManage.add(mModel.addShortVideo(titleOfVideo,themeId,videoID)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showAddVideoResult(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getImageUploadAuth() {
        mRxManage.add(mModel.getImageUploadAuth()
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showImageUploadAuth(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getVideoUploadAuth(String fileName, String title, String description) {
        // fileName, title and description are forwarded as given, and the reply goes to
        // showVideoUploadAuth, separate from showImageUploadAuth, so the view can tell the two
        // authorizations apart.
        mRxManage.add(mModel.getVideoUploadAuth(fileName,title,description)
                .subscribe(new BaseObserver<ResultBean>(mContext,false) {
                    @Override
                    public void _onNext(ResultBean resultBean) {
                        mView.showVideoUploadAuth(resultBean);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

}
