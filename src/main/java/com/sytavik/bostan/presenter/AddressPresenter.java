/*
 * Forwards address-book actions from the view to the model and routes each result back to a
 * matching callback on mView. Each method subscribes a ResultSubscriber built with mContext and
 * false to the model's Observable and registers that subscription with mRxManage. On success the
 * ResultBean is handed unchanged to one show method. No state is kept between calls, so the four
 * requests are independent of each other.
 */
package com.sytavik.bostan.presenter;

import c9.ResultSubscriber;

import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AddressContract;

public class AddressPresenter extends AddressContract.Presenter {

    @Override
    public void saveAddressData(int userId, String name, String phone, String country,
                                String province, String city, String district,String street,String detailAddress,String postalCode,int isDefault) {
        // All eleven address fields are passed straight through without validation. isDefault is
        // an int rather than a boolean.
        mRxManage.add(mModel.saveAddressData(userId, name, phone, country, province, city, district,street,detailAddress,postalCode,isDefault)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean bean) {
                        mView.showSaveAddressData(bean);
                    }

                    @Override
                    public void _onError(String msg) {
                        // Save and delete failures are reported to the view. Failures when
                        // listing or loading countries are silently dropped.
                        mView.showErrorTip(msg);
                    }
                }));
    }

    @Override
    public void getAllAddressData(int userId) {
        mRxManage.add(mModel.getAllAddressData(userId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showAllAddressData(data);
                    }

                    // Empty, so when this load fails showAllAddressData is never called and the
                    // view gets no callback at all.
                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void getCountryList() {
        mRxManage.add(mModel.getCountryList()
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showCountryList(data);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                }));
    }

    @Override
    public void deleteAddressData(int addressId) {
        // Only the address id is sent to delete an entry; this method passes no userId.
        mRxManage.add(mModel.deleteAddressData(addressId)
                .subscribe(new ResultSubscriber<ResultBean>(mContext, false) {
                    @Override
                    public void _onNext(ResultBean data) {
                        mView.showDeleteAddressResult(data);
                    }

                    @Override
                    public void _onError(String msg) {
                        mView.showErrorTip(msg);
                    }
                }));
    }
}
