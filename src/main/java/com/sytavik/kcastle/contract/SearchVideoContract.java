package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import n.Request;

/**
 * Search, recommendations, hot words, behavior records and suggestions each have a Presenter
 * method paired with a View callback.
 */
public interface SearchVideoContract {
    interface Model extends BaseModel {
        Request<ResultBean> getSearchKeyData(String key, int page, int pageSize);

        /**
         * contain and contentType are passed through as they are, next to the paging arguments.
         */
        Request<ResultBean> getRecommendListData(int id, int contain, String contentType, int page,int pageSize);

        Request<ResultBean> getSearchHotWordsData();

        /**
         * type chooses the kind of behavior being recorded for the given key.
         */
        Request<ResultBean> manageSearchBehaviorData(int type, String key);

        Request<ResultBean> getSuggestionDiscovery(String word);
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
