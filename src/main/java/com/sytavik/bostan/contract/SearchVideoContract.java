/*
 * Declares the search screen contract: paged keyword search, a recommendation list, hot words,
 * suggestions and recording a search behavior. Each appears as a Model Observable of ResultBean, a
 * View callback and a void Presenter request.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface SearchVideoContract {

    interface Model extends BaseModel{
        Observable<ResultBean> getSearchKeyData(String keyword,int page,int size);

        Observable<ResultBean> getRecommendListData(int type,int page,String hotKey,int sex,int userId);

        Observable<ResultBean> getSearchHotWordsData();

        Observable<ResultBean> getSuggestionDiscovery(String keyword);

        Observable<ResultBean> manageSearchBehaviorData(int type, String key);
    }

    interface View extends BaseView{
        void showSearchKeyResult(ResultBean result);

        void showRecommendListResult(ResultBean result);

        void showSearchHotWordsResult(ResultBean result);

        /**
         * Receives the result of getSuggestionDiscovery; only the Suggestion stem links the two
         * names.
         */
        void showSuggestionSearch(ResultBean result);

        void showManageSearchBehaviorResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getSearchKeyData(String keyword,int page,int size);

        /**
         * Takes userId first and type last, the reverse of the Model's getRecommendListData, so
         * forwarding must swap them to keep each value's meaning. For example, Presenter (7, 1,
         * key, 0, 2) corresponds to Model (2, 1, key, 0, 7).
         */
        public abstract void getRecommendListData(int userId, int page,String hotKey, int sex,int type);

        public abstract void getSearchHotWordsData();

        public abstract void getSuggestionDiscovery(String keyword);

        public abstract void manageSearchBehaviorData(int type, String key);
    }
}
