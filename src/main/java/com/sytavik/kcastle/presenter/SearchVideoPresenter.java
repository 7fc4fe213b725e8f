/*
 * Forwards search actions from the view to the model: recommended lists, hot words, key search,
 * suggestions and search-behaviour changes. Each method subscribes to the model's stream with a
 * BaseSubscriber built from mContext and registers it with mRxManage. Every one of the five
 * methods reports a failure's message through showErrorTip and a success through its own view
 * callback. The inherited mModel, mView, mContext and mRxManage must be set before any call.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.SearchVideoContract;

import app.common.rx.subscription.BaseSubscriber;

public class SearchVideoPresenter extends SearchVideoContract.Presenter {
    /**
     * gaiCount is a String here, and it goes to the model together with need and id, the same
     * three values that getSearchKeyData takes. sort and recommend are passed first, in the order
     * received.
     */
    @Override
    public void getRecommendListData(int sort,int recommend,String gaiCount,int need,int id) {
        mRxManage.add(mModel.getRecommendListData(sort,recommend,gaiCount,need,id).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showRecommendListResult(resultBean);

            }
        }));
    }

    @Override
    public void getSearchHotWordsData() {

        mRxManage.add(mModel.getSearchHotWordsData().subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSearchHotWordsResult(resultBean);

            }
        }));
    }

    /**
     * Uses the same gaiCount, need and id trio as getRecommendListData, but the result goes to
     * showSearchKeyResult.
     */
    @Override
    public void getSearchKeyData(String gaiCount,int need,int id) {
        mRxManage.add(mModel.getSearchKeyData(gaiCount,need,id).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSearchKeyResult(resultBean);

            }
        }));
    }

    /**
     * The contribution text is passed on as it is. The result goes to showSuggestionSearch, which
     * does not follow the show...Result naming of the other callbacks.
     */
    @Override
    public void getSuggestionDiscovery(String contribution) {
        mRxManage.add(mModel.getSuggestionDiscovery(contribution).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showSuggestionSearch(resultBean);

            }
        }));
    }

    /**
     * The context argument here is a search string sent to the model. It is not mContext, which
     * the subscriber receives separately.
     */
    @Override
    public void manageSearchBehaviorData(int status, String context) {
        mRxManage.add(mModel.manageSearchBehaviorData(status,context).subscribe(new BaseSubscriber<ResultBean>(mContext,false) {
            @Override
            public void _onError(String error) {

                mView.showErrorTip(error);
            }

            @Override
            public void _onNext(ResultBean resultBean) {
                mView.showManageSearchBehaviorResult(resultBean);

            }
        }));
    }
}
