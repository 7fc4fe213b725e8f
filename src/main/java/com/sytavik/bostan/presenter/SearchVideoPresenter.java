/*
 * Drives the video search screen: recommendations, hot words, keyword results, drop-down
 * suggestions and recording of search behaviour. Each method asks mModel for a request stream,
 * subscribes a ResultSubscriber built from mContext, and adds the subscription to the inherited
 * mRxManage. A successful ResultBean goes to the view callback that matches the request. Every
 * failure goes to the shared showErrorTip, so the error alone does not tell the view which request
 * failed.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.SearchVideoContract;

public class SearchVideoPresenter extends SearchVideoContract.Presenter {

    /**
     * 获取推荐列表数据
     */
    @Override
    public void getRecommendListData(int page, int pageSize, String msg_type, int tag, int is_recommend) {
        // All five arguments pass straight through to the model in the same order; paging and
        // filter values are not checked here.
        mRxManage.add(mModel.getRecommendListData(page, pageSize, msg_type, tag, is_recommend).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showRecommendListResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取搜索热词数据
     */
    @Override
    public void getSearchHotWordsData() {
        mRxManage.add(mModel.getSearchHotWordsData().subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSearchHotWordsResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取搜索关键字数据
     */
    @Override
    public void getSearchKeyData(String searchKey, int page, int pageSize) {
        // An empty or null searchKey is not filtered out here; it reaches the model as given,
        // together with the paging values.
        mRxManage.add(mModel.getSearchKeyData(searchKey, page, pageSize).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSearchKeyResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 获取搜索下拉数据
     */
    @Override
    public void getSuggestionDiscovery(String msg_type) {
        // msg_type is the only input; suggestions arrive at showSuggestionSearch, and failures
        // reach the same error tip as every other search request.
        mRxManage.add(mModel.getSuggestionDiscovery(msg_type).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showSuggestionSearch(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }

    /**
     * 管理搜索行为数据
     */
    @Override
    public void manageSearchBehaviorData(int operate_type, String keyword) {
        // This request records an action rather than loading content, yet it still reports back
        // through showManageSearchBehaviorResult, so the view receives the server's reply for each
        // recorded action.
        mRxManage.add(mModel.manageSearchBehaviorData(operate_type, keyword).subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onNext(ResultBean result) {
                mView.showManageSearchBehaviorResult(result);
            }

            @Override
            public void _onError(String msg) {
                mView.showErrorTip(msg);
            }
        }));
    }
}
