/*
 * Declares the filter screen contract, pairing three Model calls that return rx Observables of
 * ResultBean with three void Presenter methods of the same signatures and three View callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface FilterContract {

    interface View extends BaseView {

        void showQueryLibraries(ResultBean result);

        void showCategoriesVideoResult(ResultBean result);

        void showADStatisticsResult(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * Every filter value, categoryId and orderByType included, is a String here, whereas
         * CategoriesContract passes categoryId and orderByType as int; only currentPage and
         * pageSize are int.
         */
        Observable<ResultBean> getQueryLibraties(String query, String area, String year, String type, String categoryId, String orderByType, int currentPage, int pageSize);

        Observable<ResultBean> getCategoriesVideoData();

        Observable<ResultBean> submitADStatisticsData(int id, int albumId, String phone, int position);
    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getQueryLibraties(String query, String area, String year, String type, String categoryId,
                                               String orderByType, int currentPage, int pageSize);

        public abstract void getCategoriesVideoData();

        public abstract void submitADStatisticsData(int id, int albumId, String phone, int position);

    }
}
