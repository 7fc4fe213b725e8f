/*
 * Groups the address screen's three roles: a View with one ResultBean callback per result, a Model
 * whose four calls each return an rx Observable of ResultBean, and an abstract Presenter whose
 * void methods carry the Model's names and parameter lists. The Presenter is tied to that View and
 * Model through BasePresenter's type parameters.
 */
package com.sytavik.kcastle.contract;

import com.sytavik.kcastle.base.BaseModel;
import com.sytavik.kcastle.base.BasePresenter;
import com.sytavik.kcastle.base.BaseView;
import com.sytavik.kcastle.bean.ResultBean;

import rx.Observable;

public interface AddressContract {

    interface View extends BaseView {

        void showCountryList(ResultBean result);

        void showSaveAddressData(ResultBean result);

        void showDeleteAddressResult(ResultBean result);

        void showAllAddressData(ResultBean result);

    }

    interface Model extends BaseModel {

        Observable<ResultBean> getCountryList();

        /**
         * Nine String parameters sit between userId and defaultStatus, ids and names alike, so the
         * compiler cannot catch two of them swapped; callers must keep the area, city, street
         * order shown here.
         */
        Observable<ResultBean> saveAddressData(int userId, String recipientName, String phone, String areaId, String areaName,
                                        String cityId, String cityName, String streetId, String streetName, String location,
                                        int defaultStatus);


        Observable<ResultBean> deleteAddressData(int id);

        Observable<ResultBean> getAllAddressData(int userId);

    }

    public abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getCountryList();

        public abstract void saveAddressData(int userId,String recipientName, String phone, String areaId,
                                        String areaName, String cityId, String cityName, String streetId, String streetName,
                                        String location, int defaultStatus);

        public abstract void deleteAddressData(int id);

        public abstract void getAllAddressData(int userId);


    }
}
