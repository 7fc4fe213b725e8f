/*
 * Declares the categories screen contract: three Model calls returning rx Observables of
 * ResultBean, three void Presenter methods with the same parameter lists, and three View callbacks
 * that each take a ResultBean.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface CategoriesContract {

    interface View extends BaseView{

        void showCategoryListResult(ResultBean result);

        void showEpisodeStatusResult(ResultBean result);

        void showTopicVideoListResult(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * areaName is the lone String among six parameters; the rest are int, with page and
         * pageSize first here but last in getTopicVideoListData, after topicId.
         */
        Observable<ResultBean> getCategoryListData(int page, int pageSize, String areaName,
                                            int categoryId, int orderByType, int filterType);

        Observable<ResultBean> getEpisodeStatusData(int albumId);

        Observable<ResultBean> getTopicVideoListData(int topicId, int page, int pageSize);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getCategoryListData(int page, int pageSize, String areaName,
                                            int categoryId, int orderByType, int filterType);

        public abstract void getEpisodeStatusData(int albumId);

        public abstract void getTopicVideoListData(int topicId, int page, int pageSize);
    }
}
