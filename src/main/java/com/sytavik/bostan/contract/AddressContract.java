/*
 * Defines the address-book contract for an MVP screen. The Model turns each request (list, delete,
 * save, country list) into an RxJava Observable of ResultBean. The View offers one ResultBean
 * callback for each of these four requests. The abstract Presenter repeats the Model's request
 * signatures with void returns, and BasePresenter's type parameters tie it to this View and Model.
 */
package com.sytavik.bostan.contract;

import com.sytavik.bostan.base.BaseModel;
import com.sytavik.bostan.base.BasePresenter;
import com.sytavik.bostan.base.BaseView;
import com.sytavik.bostan.bean.ResultBean;

import rx.Observable;

public interface AddressContract {
    interface Model extends BaseModel {
        Observable<ResultBean> getAllAddressData(int userId);

        Observable<ResultBean> deleteAddressData(int addressId);

        /**
         * Nine Strings sit between two ints, so swapping two String arguments still compiles. The
         * Presenter's saveAddressData must keep exactly this order so arguments line up
         * one-to-one.
         */
        Observable<ResultBean> saveAddressData(int addrId, String consignee, String mobile, String country, String province, String city,
                                               String district, String detailed, String postcode, String alias, int isDefault);

        Observable<ResultBean> getCountryList();
    }

    interface View extends BaseView {

        void showAllAddressData(ResultBean resultBean);

        void showDeleteAddressResult(ResultBean resultBean);

        void showSaveAddressData(ResultBean resultBean);

        void showCountryList(ResultBean resultBean);
    }


    /**
     * The unqualified View and Model here resolve to this contract's own nested interfaces, so a
     * concrete presenter is typed to the address View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getAllAddressData(int userId);

        public abstract void deleteAddressData(int addressId);

        public abstract void saveAddressData(int addrId, String consignee, String mobile, String country, String province, String city,
                                             String district, String detailed, String postcode, String alias, int isDefault);

        public abstract void getCountryList();
    }
}
