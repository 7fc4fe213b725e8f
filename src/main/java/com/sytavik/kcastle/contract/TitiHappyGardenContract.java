/*
 * Declares the contract for a garden screen, built on the kcastle package's own BaseModel,
 * BasePresenter, BaseView and ResultBean. It covers user info, a food list and feeding, feed
 * status, and a dress flow: diagram, goods pages, saving a selection, the current dress, buying
 * and goods pictures. Each of the ten Model requests returns an Observable of ResultBean, the
 * Presenter mirrors all ten with void methods in the same parameter order, and the View declares
 * one callback per request.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import java.util.List;

import rx.Observable;

public interface TitiHappyGardenContract {

    interface Model extends BaseModel {

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> getFoodListData();

        Observable<ResultBean> feedFood(int foodId, int userId);

        Observable<ResultBean> getFeedStatus();

        Observable<ResultBean> getDressDiagramData();

        /**
         * type is a String here rather than an int, and page is the only paging value; no size is
         * passed.
         */
        Observable<ResultBean> getDressDiagramGoodsData(String type, int page);

        /**
         * goodIds is a List of boxed Long, so the whole selection travels in one request.
         */
        Observable<ResultBean> saveDressData(List<Long> goodIds);

        Observable<ResultBean> getDressedData();

        Observable<ResultBean> getDressGoodsBuyData(int goodsId, int productId);

        Observable<ResultBean> getDressGoodsPictureData(int goodsId);
    }

    interface View extends BaseView {

        void showUserInfo(ResultBean result);

        void showFoodList(ResultBean result);

        void showFeedData(ResultBean result);

        void showFeedStatus(ResultBean result);

        void showDressDiagramData(ResultBean result);

        void showDressDiagramGoodsData(ResultBean result);

        void showSaveDressData(ResultBean result);

        void showDressedData(ResultBean result);

        void showDressGoodsBuyData(ResultBean result);

        void showDressGoodsPictureData(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserInfoData(int userId);

        public abstract void getFoodListData();

        public abstract void feedFood(int foodId, int userId);

        public abstract void getFeedStatus();

        public abstract void getDressDiagramData();

        public abstract void getDressDiagramGoodsData(String type, int page);

        public abstract void saveDressData(List<Long> goodIds);

        public abstract void getDressedData();

        public abstract void getDressGoodsBuyData(int goodsId, int productId);

        public abstract void getDressGoodsPictureData(int goodsId);
    }
}
