/*
 * Defines the member-center contract: a Model returning Observables of ResultBean for a purchase
 * (receipt and sku Strings) and for member rights (validity and viptype ints), two matching View
 * callbacks, and an abstract Presenter mirroring both with void returns.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface MemberCenterContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getMemberPurchase(String receipt, String sku);

        Observable<ResultBean> getMemberRights(int validity, int viptype);
    }

    interface View extends BaseView {
        void showMemberPurchase(ResultBean resultBean);

        void showMemberRights(ResultBean resultBean);
    }

    abstract class Presenter extends BasePresenter<MemberCenterContract.View, MemberCenterContract.Model> {

        public abstract void getMemberPurchase(String receipt, String sku);

        public abstract void getMemberRights(int validity, int viptype);
    }
}
