/*
 * Declares the video search contract: keyword search with paging, a recommendation list, hot
 * words, suggestions for a word, and reporting a search behaviour as a type plus key. Model calls
 * return Observable<ResultBean>. Each has one Presenter method with the same arguments and one
 * View callback.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface SearchVideoContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getSearchKeyData(String key, int page, int pageSize);

        /**
         * Takes id, contain and contentType ahead of the page and pageSize pair. Keep that order:
         * id and contain are both ints, so a swapped pair still compiles.
         */
        Observable<ResultBean> getRecommendListData(int id, int contain, String contentType, int page,int pageSize);

        Observable<ResultBean> getSearchHotWordsData();

        Observable<ResultBean> manageSearchBehaviorData(int type, String key);

        Observable<ResultBean> getSuggestionDiscovery(String word);
    }

    interface View extends BaseView {
        void showSearchKeyResult(ResultBean result);

        void showRecommendListResult(ResultBean result);

        void showSearchHotWordsResult(ResultBean result);

        void showManageSearchBehaviorResult(ResultBean result);

        void showSuggestionSearch(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSearchKeyData(String key, int page, int pageSize);

        public abstract void getRecommendListData(int id, int contain, String contentType, int page,int pageSize);

        public abstract void getSearchHotWordsData();

        public abstract void manageSearchBehaviorData(int type, String key);

        public abstract void getSuggestionDiscovery(String word);
    }
}
