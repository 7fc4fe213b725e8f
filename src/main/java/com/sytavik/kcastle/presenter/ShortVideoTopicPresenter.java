/*
 * Loads a short-video topic's details and its list of videos for the topic view. Each method
 * forwards to the same-named mModel call, subscribes with a BaseSubscriber built from mContext,
 * registers the subscription with mRxManage, and hands a success to mView.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoTopicContract;

import app.common.rx.subscription.BaseSubscriber;

public class ShortVideoTopicPresenter extends ShortVideoTopicContract.Presenter {
    /**
     * The topic id is passed through unchanged. A failure shows an error tip, while a success goes
     * to showSVTopicDetailsResult.
     */
    @Override
    public void getSVTopicDetailsData(int id) {
        mRxManage.add(mModel.getSVTopicDetailsData(id).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {
                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSVTopicDetailsResult(resultBean);

            }
        }));
    }

    /**
     * Here gaiCount is an int, and it goes with id and count to the model.
     */
    @Override
    public void getTopicShortVideoList(int id, int count, int gaiCount) {
        mRxManage.add(mModel.getTopicShortVideoList(id,count,gaiCount).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showTopicShortVideoList(resultBean);
            }

            // A failed video-list load reaches no view method, unlike the details request above.
            @Override
            public void _onError(String s) {

            }
        }));
    }
}
