/*
 * Declares the model-view-presenter contract for redeeming a gift: loading gift details, user info
 * and statisticsIntegral data, an optional saved address, then creating an order through
 * createOrder, createPaypalOrder, createPaybyoneOrder or createActivityOrder, and posting Paybyone
 * payment details. Model methods return rx Observable<ResultBean>. Presenter methods take matching
 * arguments but return void. The View receives each outcome as a ResultBean through its own
 * callback.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface RedeemContract {

    /**
     * Each method returns an rx Observable wrapping a ResultBean, so a caller sees the outcome
     * only by subscribing.
     */
    interface Model extends BaseModel {
        Observable<ResultBean> getGiftDetailsData(int giftId);

        Observable<ResultBean> getUserInfoData(int userId);

        Observable<ResultBean> statisticsIntegral(int userId);

        /**
         * createOrder takes details and remark strings. The two payment variants below take zip,
         * detail and email in their place, so the three order calls differ after the mobile
         * argument.
         */
        Observable<ResultBean> createOrder(int userId, int giftId, String name, String mobile, String details, String remark, int num);

        Observable<ResultBean> createPaypalOrder(int userId, int giftId, String name, String mobile, String zip, String detail, String email, int num);

        Observable<ResultBean> createPaybyoneOrder(int userId, int giftId, String name, String mobile, String zip, String detail, String email, int num);

        /**
         * Long userId and Double amount are boxed, unlike the int ids elsewhere in this contract,
         * so these two parameters accept null.
         */
        Observable<ResultBean> postPaybyone(String orderNo, String token, Long userId, String firstName, String phone, Double amount, String country, String state, String city, String house_number, String street, String email, String tax_id, String user_address);

        Observable<ResultBean> getAddressDetails(int userId, int addressId);

        Observable<ResultBean> createActivityOrder(int userId, int id, String receiverName, String phoneNumber, String addressDetail, String note, int num, String invateCode, int i1);

    }

    /**
     * showGiftDetailsResult receives the gift id along with the result, so the screen can tell
     * which gift the result belongs to.
     */
    interface View extends BaseView {
        void showGiftDetailsResult(ResultBean result, int giftId);

        void showUserInfoResult(ResultBean result);

        void showIntegralResult(ResultBean result);

        void showCreateOrder(ResultBean result);

        void showCreatePaypalOrder(ResultBean result);

        void showCreatePaybyoneOrder(ResultBean result);

        void paybyone(ResultBean result);

        void showAddressDetails(ResultBean result);

        void showCreateActivityOrder(ResultBean result);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes a userId as well as the giftId, while the Model method of the same name takes only
         * giftId.
         */
        public abstract void getGiftDetailsData(int giftId, int userId);

        public abstract void getUserInfoData(int userId);

        public abstract void statisticsIntegral(int userId);

        public abstract void createOrder(int userId, int giftId, String name, String mobile, String details, String remark, int num);

        public abstract void createPaypalOrder(int userId, int giftId, String name, String mobile, String zip, String detail, String email, int num);

        public abstract void createPaybyoneOrder(int userId, int giftId, String name, String mobile, String zip, String detail, String remark, int num);

        public abstract void postPaybyone(String orderNo, String token, Long userId, String firstName, String phone, Double amount, String country, String state, String city, String house_number, String street, String email, String tax_id, String user_address);

        public abstract void getAddressDetails(int userId, int addressId);

        public abstract void createActivityOrder(int userId, int id, String receiverName, String phoneNumber, String addressDetail, String note, int num, String invateCode, int i1);

    }
}
