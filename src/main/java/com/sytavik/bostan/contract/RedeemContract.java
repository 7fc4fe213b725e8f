/*
 * Declares the three roles of a gift redemption screen: a Model whose methods each return an
 * RxJava Observable of ResultBean, a View with callbacks that take a ResultBean, and a Presenter
 * bound to both through BasePresenter's View and Model type parameters. Presenter methods mirror
 * the Model requests but return void. Each request is paired with its View callback by name alone;
 * the types do not enforce the pairing.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface RedeemContract {

    interface Model extends BaseModel{
        Observable<ResultBean> getGiftDetailsData(int giftId);

        Observable<ResultBean> getUserInfoData(int userId);

        /**
         * Names its contact parameter mobile where the matching Presenter method says phone, so
         * the two match only by position, the fourth after userId, giftId and name.
         */
        Observable<ResultBean> createOrder(int userId,int giftId,String name,String mobile,String address,String remark,int type);

        Observable<ResultBean> createPaypalOrder(int userId,int giftId, String name, String phone, String address, String remark, String email, int type);

        /**
         * Takes the same leading fields as createOrder, plus an extra string and a trailing int
         * id.
         */
        Observable<ResultBean> createActivityOrder(int userId, int giftId, String name, String phone, String address, String remark, int type, String extra, int id);

        Observable<ResultBean> createPaybyoneOrder(int userId, int giftId, String name, String phone, String address, String remark, String email, int type);

        Observable<ResultBean> getAddressDetails(int userId,int giftId);

        Observable<ResultBean> statisticsIntegral(int userId);

        /**
         * i2 and i5 are boxed Long and Double, so unlike the int parameters elsewhere in this
         * contract they can be null; the result pairs with the View's paybyone callback.
         */
        Observable<ResultBean> postPaybyone(String i1, String t1, Long i2, String i3, String i4, Double i5, String i6, String i7, String i8, String i9, String i10, String i11, String i12, String i13);
    }

    interface View extends BaseView{
        /**
         * Receives an int type besides the result; that type also appears in the Presenter's
         * getGiftDetailsData but not in the Model method, which takes only giftId.
         */
        void showGiftDetailsResult(ResultBean result, int type);

        void showUserInfoResult(ResultBean result);

        void showIntegralResult(ResultBean result);

        void showCreateOrder(ResultBean result);

        void paybyone(ResultBean result);

        void showAddressDetails(ResultBean result);

        void showCreatePaypalOrder(ResultBean result);

        void showCreateActivityOrder(ResultBean result);

        void showCreatePaybyoneOrder(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getGiftDetailsData(int giftId,int type);

        public abstract void getUserInfoData(int userId);

        public abstract void statisticsIntegral(int userId);

        public abstract void createOrder(int userId, int giftId, String name, String phone, String address, String remark, int type);

        public abstract void createActivityOrder(int userId, int giftId, String name, String phone, String address, String remark, int type, String extra, int id);

        public abstract void createPaypalOrder(int userId, int giftId, String name, String phone, String address, String remark, String email, int type);

        public abstract void postPaybyone(String i1, String t1, Long i2, String i3, String i4, Double i5, String i6, String i7, String i8, String i9, String i10, String i11, String i12, String i13);

        public abstract void createPaybyoneOrder(int userId, int giftId, String name, String phone, String address, String remark, String email, int type);

        public abstract void getAddressDetails(int userId, int giftId);
    }
}
