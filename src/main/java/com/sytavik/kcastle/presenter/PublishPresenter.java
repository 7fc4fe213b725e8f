/*
 * Issues the requests a publishing screen needs: image and video upload authorization, the theme
 * list, and registering a video by its id. Each call forwards to the inherited model, subscribes a
 * BaseSubscriber on mContext, and adds the subscription to mRxManage. Each success goes to a view
 * method of its own. The methods never call one another, so any order the flow needs is left to
 * the view, such as getting upload auth before addShortVideo.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PublishContract;

import app.common.rx.subscription.BaseSubscriber;

/**
 * A failed addShortVideo or upload auth request goes to showErrorTip; the theme list drops its
 * errors.
 */
public class PublishPresenter extends PublishContract.Presenter{

    @Override
    public void addShortVideo(String videoTitle, int categoryId, String videoId) {
        // Title, category and video id go to the model unchanged, with no null or empty check on
        // the strings.
        mRxManage.add(mModel.addShortVideo(videoTitle,categoryId,videoId).subscribe(new BaseSubscriber<ResultBean>(mContext,false){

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
        mRxManage.add(mModel.getImageUploadAuth().subscribe(new BaseSubscriber<ResultBean>(mContext,false){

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
    public void getShortVideoThemeList() {

        // On failure the view gets no call, so whatever theme list it shows stays as it is.
        mRxManage.add(mModel.getShortVideoThemeList().subscribe(new BaseSubscriber<ResultBean>(mContext,false){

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
    public void getVideoUploadAuth(String fileSuffix, String imageSuffix, String videoSuffix) {

        // The three suffix strings are forwarded in the order given and are not checked here.
        mRxManage.add(mModel.getVideoUploadAuth(fileSuffix,imageSuffix,videoSuffix).subscribe(new BaseSubscriber<ResultBean>(mContext,false){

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
