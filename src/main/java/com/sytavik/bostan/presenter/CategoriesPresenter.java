/*
 * Relays the category list, episode status and topic video list requests from the view to the
 * model. Each request subscribes a ResultSubscriber, keeps the subscription in mRxManage, sends
 * the ResultBean to its own view callback on success and sends the message to showErrorTip on
 * failure. No state is shared between the three.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.CategoriesContract;

public class CategoriesPresenter extends CategoriesContract.Presenter{
    @Override
    public void getCategoryListData(int page, int limit, String sort, int categoryId,int classify,int userId) {
        // sort is a String passed through unchanged, alongside the int filters classify and
        // userId. No defaults are filled in here, so the caller supplies every value.
        mRxManage.add(mModel.getCategoryListData(page, limit, sort, categoryId,classify,userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showCategoryListResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getEpisodeStatusData(int episodeId) {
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
    public void getTopicVideoListData(int page, int limit, int topicId) {
        // Paging arguments come before topicId, matching the model call. Results go to
        // showTopicVideoListResult only.
        mRxManage.add(mModel.getTopicVideoListData(page, limit, topicId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showTopicVideoListResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }
}
