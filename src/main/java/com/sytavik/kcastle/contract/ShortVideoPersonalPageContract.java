/*
 * Declares the contract for a short video personal page: a paged private message list, a user's
 * personal info, the message authors with their follow relation, and the people the user follows.
 * Model calls return Observable<ResultBean>. The Presenter mirrors the four with void returns, and
 * the View has four matching callbacks.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

/**
 * 短视频个人主页
 */
public interface ShortVideoPersonalPageContract {
    interface Model extends BaseModel {
        /**
         * 私信列表数据
         *
         * @param page     当前页
         * @param pageSize 每页条数
         */
        Observable<ResultBean> getSVMessageListData(int page, int pageSize);

        /**
         * 私信我关注的人
         */
        Observable<ResultBean> getFollowPersonData(long userId);

        /**
         * 获取个人信息
         */
        Observable<ResultBean> getPersonalInfoData(long userId);

        /**
         * 获取所有私信的作者，有无被关注
         */
        Observable<ResultBean> getMessageRelationSVData(long userId);
    }

    /**
     * Callbacks are declared in a different order from the Model, so match them by name, for
     * example getMessageRelationSVData to showMessageRelationSVResult.
     */
    interface View extends BaseView {
        void showMessageRelationSVResult(ResultBean result);

        void showSVMessageListResult(ResultBean result);

        void showPersonalInfoResult(ResultBean result);

        void showFollowPersonResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSVMessageListData(int page, int pageSize);

        public abstract void getPersonalInfoData(long userId);

        public abstract void getMessageRelationSVData(long userId);

        public abstract void getFollowPersonData(long userId);

    }
}
