/*
 * Declares the contract for a short-video personal page: profile info, a paged message list, the
 * videos related to a message user, and following a person. It is made of Model Observables of
 * ResultBean, matching View callbacks and void Presenter requests.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface ShortVideoPersonalPageContract {

    interface Model extends BaseModel {
        Observable<ResultBean> getPersonalInfoData(long userId);

        /**
         * Unlike the other requests here, it takes no user id, only page and size.
         */
        Observable<ResultBean> getSVMessageListData(int page, int size);

        Observable<ResultBean> getMessageRelationSVData(long userId);

        Observable<ResultBean> getFollowPersonData(long userId);
    }

    interface View extends BaseView {
        void showPersonalInfoResult(ResultBean result);

        void showSVMessageListResult(ResultBean result);

        void showMessageRelationSVResult(ResultBean result);

        void showFollowPersonResult(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getPersonalInfoData(long userId);

        public abstract void getSVMessageListData(int page, int size);

        public abstract void getMessageRelationSVData(long userId);

        public abstract void getFollowPersonData(long userId);
    }
}
