/*
 * Connects an address screen to its model. Each method gets an observable of ResultBean from
 * mModel, subscribes a BaseSubscriber built with mContext, and registers the subscription with
 * mRxManage. A successful result goes to one matching view callback, and its contents are not
 * examined here. Only delete and save send failures to showErrorTip, so loading addresses or
 * countries calls no view method when the request fails.
 */
package com.sytavik.kcastle.presenter;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AddressContract;

import app.common.rx.subscription.BaseSubscriber;

public class AddressPresenter extends AddressContract.Presenter {

    @Override
    public void deleteAddressData(int id) {
        // Delete failures are reported through showErrorTip.
        mRxManage.add(mModel.deleteAddressData(id).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showDeleteAddressResult(result);
            }
        }));
    }

    @Override
    public void getAllAddressData(int userId) {
        // The userId goes to the model unchanged, and any ResultBean that arrives is handed to
        // showAllAddressData without checks.
        mRxManage.add(mModel.getAllAddressData(userId).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showAllAddressData(result);
            }
        }));
    }

    @Override
    public void getCountryList() {
        // This takes no input, and the country list result is forwarded as is to showCountryList.
        mRxManage.add(mModel.getCountryList().subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {

            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showCountryList(result);
            }
        }));
    }

    @Override
    public void saveAddressData(int addressId, String name, String phone, String areaId, String province, String city, String district, String streetInfo, String postCode, String tag, int isDefault) {
        // All eleven values reach the model in the order they arrive. Nine of them are Strings, so
        // the compiler cannot catch swapped neighbours such as city and district, and the order
        // must match the model's signature exactly.
        mRxManage.add(mModel.saveAddressData(addressId, name, phone, areaId, province, city, district, streetInfo, postCode, tag, isDefault).subscribe(new BaseSubscriber<ResultBean>(mContext, false) {
            @Override
            public void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            public void _onNext(ResultBean result) {
                mView.showSaveAddressData(result);
            }
        }));
    }
}
