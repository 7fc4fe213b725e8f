/*
 * Loads a short-video topic's details and its paged video list and passes each to the view. Both
 * calls subscribe a ResultSubscriber to a mModel stream and register the subscription with the
 * inherited mRxManage. Only the details request reports failure through showErrorTip.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoTopicContract;

public class ShortVideoTopicPresenter extends ShortVideoTopicContract.Presenter {

    /**
     * 获取短视频话题详情数据
     */
    @Override
    public void getSVTopicDetailsData(int topic_id) {
        mRxManage.add(mModel.getSVTopicDetailsData(topic_id).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSVTopicDetailsResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取话题数据短视频分页列表
     */
    @Override
    public void getTopicShortVideoList(int topic_id, int page, int pageSize) {
        // A failed page of the topic list leaves the view without any callback, because _onError
        // below is empty; topic_id, page and pageSize are forwarded unchanged.
        mRxManage.add(mModel.getTopicShortVideoList(topic_id, page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showTopicShortVideoList(result);
            }

            @Override
            public void _onError(String msg) {

            }
        }));
    }
}
