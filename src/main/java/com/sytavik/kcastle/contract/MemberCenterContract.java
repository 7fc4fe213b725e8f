/*
 * Declares the member center contract with two Model calls returning rx Observables of ResultBean,
 * two void Presenter methods of matching signatures and two View callbacks taking a ResultBean.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface MemberCenterContract {

    interface View extends BaseView {

        void showMemberPurchase(ResultBean result);

        void showMemberRights(ResultBean result);

    }

    interface Model extends BaseModel {

        /**
         * payType and productId are both String, so their order is unchecked by the compiler.
         */
        Observable<ResultBean> getMemberPurchase(String payType, String productId);

        Observable<ResultBean> getMemberRights(int memberType, int userId);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getMemberPurchase(String payType, String productId);

        public abstract void getMemberRights(int memberType, int userId);

    }
}
