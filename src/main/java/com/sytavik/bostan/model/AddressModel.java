/*
 * Wraps the address endpoints (delete, list, save) and the country list. Each method builds its
 * parameters, calls the apiService it gets from ApiManager.getInstance(), and composes
 * ResponseTransformer.handleResult() onto the Observable that comes back. An identity map widens
 * each typed ResultBean, such as ResultBean<List<MyAddress>>, to a raw ResultBean, so every method
 * matches the contract's Observable<ResultBean> return type. Lookups and deletes hand the service
 * a Map. Saving sends the map serialized by Gson as a JSON request body. An int of -1 means the
 * matching key is left out.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;
import manager.UserManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.Country;
import com.sytavik.bostan.bean.MyAddress;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AddressContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class AddressModel implements AddressContract.Model {
    /**
     * The user id does not come in as an argument; it is read from UserManager when this method
     * runs. UserManager.getUser() must therefore return a user, because getId() is called on its
     * result directly.
     */
    @Override
    public Observable<ResultBean> deleteAddressData(int addressId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("addressId",addressId);
        param.put("userId",UserManager.getUser().getId());
        // The map step returns its input unchanged; it exists only to turn the service's result
        // type into the raw ResultBean declared here.
        return ApiManager.getInstance().apiService.deleteAddress(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * A userId of -1 sends an empty map. For example, getAllAddressData(-1) passes {} while
     * getAllAddressData(7) passes {userId=7}.
     */
    @Override
    public Observable<ResultBean> getAllAddressData(int userId) {
        Map<String,Object> param = new ArrayMap<>();
        if (userId!=-1)
            param.put("userId",userId);
        return ApiManager.getInstance().apiService.getAllAddress(param)
                .map(new Func1<ResultBean<List<MyAddress>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<MyAddress>> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getCountryList() {
        return ApiManager.getInstance().apiService.getCountryList()
                .map(new Func1<ResultBean<List<Country>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<Country>> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> saveAddressData(int userId,String country, String receiverPhone, String street, String floor, String city, String state, String postalCode, String receiverName,String areaCode,int addressId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("userId",userId);
        param.put("country",country);
        param.put("receiverPhone",receiverPhone);
        param.put("street",street);
        param.put("floor",floor);
        param.put("city",city);
        param.put("state",state);
        param.put("postalCode",postalCode);
        param.put("receiverName",receiverName);
        param.put("areaCode",areaCode);
        // With addressId -1 no id key is written. Any other value, for example 12, adds id=12, so
        // one method builds the body both with and without an id.
        if (addressId!=-1)
            param.put("id",addressId);
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "saveAddressData");
        // Only this method sends the text as a raw JSON body with a UTF-8 media type; the others
        // here give the service the map itself.
        RequestBody deviceBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strDevice);
        return ApiManager.getInstance().apiService.saveAddress(deviceBody)
                .map(new Func1<ResultBean<MyAddress>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<MyAddress> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
