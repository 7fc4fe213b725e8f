/*
 * Defines the filter screen's contract: a Model returning Observables of ResultBean for a filtered
 * library query, category data and ad statistics, a View with three matching callbacks, and an
 * abstract Presenter mirroring the three requests with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

/**
 * 描述：筛选界面
 */

public interface FilterContract {
    interface Model extends BaseModel {
        /**
         * Six String filters come first, then the int page and pageSize. Any two filters can be
         * swapped without a compile error, so the Presenter's declaration has to be kept in the
         * same order.
         */
        Observable<ResultBean> getQueryLibraties(String type, String area, String year, String sort, String language, String keyword,
                                                 int page, int pageSize);

        Observable<ResultBean> getCategoriesVideoData();

        /**
         * RecommendVideoContract's Model declares this with the same signature, ip as a String and
         * id, num and reason as ints.
         */
        Observable<ResultBean> submitADStatisticsData(int id, int num, String ip, int reason);
    }

    interface View extends BaseView {
        void showQueryLibraries(ResultBean resultBean);

        void showCategoriesVideoResult(ResultBean resultBean);

        void showADStatisticsResult(ResultBean resultBean);
    }


    abstract class Presenter extends BasePresenter<FilterContract.View, FilterContract.Model> {
        public abstract void getQueryLibraties(String type, String area, String year, String sort, String language,
                                               String keyword, int page, int pageSize);

        public abstract void getCategoriesVideoData();

        public abstract void submitADStatisticsData(int id, int num, String ip, int reason);
    }
}
