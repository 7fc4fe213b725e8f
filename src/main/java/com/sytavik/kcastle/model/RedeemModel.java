/*
 * Sends payment and gift-redemption requests and fetches user, address and gift data, each as an
 * unsubscribed Observable with IoMainTransformer applied and the reply widened to raw ResultBean
 * unchanged. The four create…Order methods serialize their values with Gson into a UTF-8 JSON
 * RequestBody. postPaybyone and the lookup methods pass a parameter map directly, and postPaybyone
 * goes through backupApi rather than api. Each map is an ArrayMap on KITKAT and later and a
 * HashMap below, and userId is dropped wherever it is -1. No fields are kept between calls.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.Gift;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RedeemContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RedeemModel implements RedeemContract.Model {

    /**
     * Forwards its fourteen arguments as separate map entries to backupApi.postPaybyone. ext and
     * reserved are left out when null. Every other value is put without a check.
     */
    @Override
    public Observable<ResultBean> postPaybyone(String mid, String uid, Long reqTs, String pid, String serial, Double amount, String currency, String country, String lang, String ext, String reserved, String servNotice, String pageNotice, String sign) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("mid",mid);
        paramsMap.put("uid",uid);
        paramsMap.put("reqTs",reqTs);
        paramsMap.put("pid",pid);
        paramsMap.put("serial",serial);
        // amount is unboxed with doubleValue(), so a null amount throws NullPointerException here.
        // That happens while the map is still being built, before any Observable exists.
        paramsMap.put("amount",amount.doubleValue());
        paramsMap.put("currency",currency);
        paramsMap.put("country",country);
        paramsMap.put("lang",lang);
        if (ext!=null)paramsMap.put("ext",ext);
        if (reserved!=null)paramsMap.put("reserved",reserved);
        paramsMap.put("servNotice",servNotice);
        paramsMap.put("pageNotice",pageNotice);
        paramsMap.put("sign",sign);
        // Only the method name is written to the error log.
        Log.e("TAG", "postPaybyone");

        // This is the only call in the class made through backupApi rather than api.
        return ApiClient.getInstance().backupApi.postPaybyone(paramsMap)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 兑换礼物
     */
    @Override
    public Observable<ResultBean> createOrder(int userId, int productId, String address, String receiverPhone, String receiverName, String areaCode,int addressId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // When userId is -1 the JSON body omits it and carries the other six keys. addressId is
        // always included, whatever its value.
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("productId",productId);
        paramsMap.put("address",address);
        paramsMap.put("receiverPhone",receiverPhone);
        paramsMap.put("receiverName",receiverName);
        paramsMap.put("areaCode",areaCode);
        paramsMap.put("addressId", addressId);

        // The map is serialized once for the body; only the method name is logged.
        String json = new Gson().toJson(paramsMap);

        Log.e("TAG", "createOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return ApiClient.getInstance().api.createOrder(body).
                map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 兑换礼物(活动)
     */
    @Override
    public Observable<ResultBean> createActivityOrder(int userId, int productId, String address, String receiverPhone, String receiverName, String areaCode, int addressId, String sign, int drawId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("productId",productId);
        paramsMap.put("address",address);
        paramsMap.put("receiverPhone",receiverPhone);
        paramsMap.put("receiverName",receiverName);
        paramsMap.put("areaCode",areaCode);
        paramsMap.put("addressId", addressId);
        // sign goes in unchanged, and drawId is sent under the key prizeRecordId. Otherwise the
        // body matches createOrder's.
        paramsMap.put("sign", sign);
        paramsMap.put("prizeRecordId", drawId);

        String json = new Gson().toJson(paramsMap);

        // Only the method name is logged, not the request body.
        Log.e("TAG", "createActivityOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return ApiClient.getInstance().api.createActivityOrder(body).
                map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 创建控币订单
     */
    @Override
    public Observable<ResultBean> createPaybyoneOrder(int userId, int productId, String address, String receiverPhone, String receiverName, String areaCode, String lang, int addressId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("productId",productId);
        paramsMap.put("address",address);
        paramsMap.put("receiverPhone",receiverPhone);
        paramsMap.put("receiverName",receiverName);
        paramsMap.put("areaCode",areaCode);
        // lang is the one key added beyond createOrder's fields. The body is otherwise built and
        // sent the same way.
        paramsMap.put("lang", lang);
        paramsMap.put("addressId", addressId);

        String json = new Gson().toJson(paramsMap);

        Log.e("TAG", "createPaybyoneOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return ApiClient.getInstance().api.createPaybyoneOrder(body).
                map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 创建贝宝订单
     */
    @Override
    public Observable<ResultBean> createPaypalOrder(int userId, int productId, String address, String receiverPhone, String receiverName, String areaCode, String lang, int addressId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // Builds exactly the same keys as createPaybyoneOrder. Only the endpoint,
        // createPaypalOrder, differs.
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("productId",productId);
        paramsMap.put("address",address);
        paramsMap.put("receiverPhone",receiverPhone);
        paramsMap.put("receiverName",receiverName);
        paramsMap.put("areaCode",areaCode);
        paramsMap.put("lang", lang);
        paramsMap.put("addressId", addressId);

        String json = new Gson().toJson(paramsMap);

        Log.e("TAG", "createPaypalOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return ApiClient.getInstance().api.createPaypalOrder(body).
                map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // Unlike getUserInfoData in RecommendVideoModel, this version writes no log line.
        if (userId!=-1)paramsMap.put("userId",userId);
        return ApiClient.getInstance().api.getUserInfo(paramsMap).
                map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<UserInfoDataBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取地址信息
     */
    @Override
    public Observable<ResultBean> getAddressDetails(int userId, int addressId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("addressId",addressId);
        new Gson().toJson(paramsMap);

        // The reply is declared as raw ResultBean, so the address payload's shape is left to the
        // caller.
        return ApiClient.getInstance().api.getAddressDetails(paramsMap).
                map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取礼物详情数据
     */
    @Override
    public Observable<ResultBean> getGiftDetailsData(int productId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // productId is always sent, with no -1 check.
        paramsMap.put("productId",productId);

        return ApiClient.getInstance().api.getGiftDetails(paramsMap).
                map(new Func1<ResultBean<Gift>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Gift> giftResultBean) {

                        return giftResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * Builds the same request as statisticsIntegral in RecommendVideoModel: type is always sent,
     * and the map is logged as JSON before the call.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("type",type);
        Log.e("TAG", "statisticsIntegral: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.statisticsIntegral(paramsMap)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }
}
