/*
 * Builds request parameters for the address endpoints and returns each call as an Observable of
 * ResultBean. Each method fills a fresh map from its arguments, or for saving a JSON body, and
 * passes it to the api held by the ApiClient singleton. It then maps the typed response to a raw
 * ResultBean and applies IoMainTransformer last, so the transformer wraps the whole chain. No
 * state is kept between calls, so the methods can be called in any order. Only deleteAddressData
 * reads the current user from AppConfig instead of taking a user id.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.Country;
import com.sytavik.kcastle.bean.MyAddress;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AddressContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.network.AppConfig;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddressModel implements AddressContract.Model {
    @Override
    public Observable<ResultBean> deleteAddressData(int addressId) {
        Map<String, Object> map;
        // ArrayMap in android.util exists only from API level 19, so older devices fall back to
        // HashMap; both are Maps, so the keys and values handed to the api are the same either
        // way.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("addressId",addressId);
        // The id is read through AppConfig.getUser().getId() at call time, so getUser() must
        // return a user here or this line throws before any request is built.
        map.put("userId", AppConfig.getUser().getId());
        return ApiClient.getInstance().api.deleteAddress(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAllAddressData(int userId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // -1 means no user, and the key is then left out: getAllAddressData(-1) sends an empty
        // map, while getAllAddressData(42) sends userId=42.
        if (userId!=-1) {
            map.put("userId", userId);
        }
        return ApiClient.getInstance().api.getAllAddress(map)
                .map(new Func1<ResultBean<List<MyAddress>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCountryList() {
        // No parameters are taken from the caller; the country list request carries nothing, and
        // its typed list response is widened the same way as in the other methods.
        return ApiClient.getInstance().api.getCountryList()
                .map(new Func1<ResultBean<List<Country>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> saveAddressData(int userId, String country, String receiverPhone, String street, String floor, String city, String state, String postalCode, String receiverName, String areaCode, int addressId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Here userId is always put, even when it is -1, unlike the optional userId in
        // getAllAddressData.
        map.put("userId",userId);
        map.put("country",country);
        map.put("receiverPhone",receiverPhone);
        map.put("street",street);
        map.put("floor",floor);
        map.put("city",city);
        map.put("state",state);
        map.put("postalCode",postalCode);
        map.put("receiverName",receiverName);
        map.put("areaCode",areaCode);
        // -1 marks an address without an id: saveAddressData(..., -1) sends no "id" key, while an
        // addressId of 7 adds id=7 to the body.
        if (addressId != -1) {
            map.put("id", addressId);
        }
        // The address goes out as a JSON request body rather than as the plain map the other
        // methods pass, so the map is serialised with Gson first.
        String json= new Gson().toJson(map);
        Log.e("TAG", "saveAddressData");
        // The body is built from the json string above, so it carries exactly what the map
        // holds.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.saveAddress(jsonBody)
                .map(new Func1<ResultBean<MyAddress>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
