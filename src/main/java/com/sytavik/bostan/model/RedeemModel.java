/*
 * Wraps the gift redemption flow as RxJava Observables: gift details, the user's info, four
 * order-creation variants, an address lookup, a direct payment post and an integral statistic. The
 * order-creation calls send a Gson-built JSON body with content type
 * application/json;charset=UTF-8, while the other calls pass a parameter map. Of all the ids, only
 * userId is left out when it is -1. postPaybyone alone goes through ApiManager's paybyoneApi
 * instead of apiService. Every stream is widened to a raw ResultBean by an identity map and then
 * passed through ResponseTransformer's transformer, and no state is kept between calls.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import api.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.Gift;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.RedeemContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class RedeemModel implements RedeemContract.Model {
    /**
     * productId is sent unconditionally; the map step types the payload as a single Gift.
     */
    @Override
    public Observable<ResultBean> getGiftDetailsData(int productId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("productId",productId);
        return ApiManager.getInstance().apiService.getGiftDetails(map)
                .map(new Func1<ResultBean<Gift>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean giftResultBean) {
                        return giftResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Same request as RedeemShopModel.getUserInfoData: userId is omitted when it is -1, and
     * nothing is logged.
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        return ApiManager.getInstance().apiService.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Every address field is put even when null or empty. Gson by default skips null map values,
     * so a null receiverName produces a body without that key, while an empty string is sent as
     * "".
     */
    @Override
    public Observable<ResultBean> createOrder(int userId, int productId, String address, String receiverPhone, String receiverName,String areaCode,int addressId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("productId",productId);
        map.put("address",address);//详细地址
        map.put("receiverPhone",receiverPhone);
        map.put("receiverName",receiverName);//姓名
        map.put("areaCode",areaCode);
        map.put("addressId",addressId);
        // The map is serialised once for the body; only the method name is logged.
        String params = new Gson().toJson(map);
        Log.e("TAG", "createOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.createOrder(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Differs from createOrder only by the added lang field and the createPaybyoneOrder endpoint;
     * the address, phone and name in the body are not written to the log.
     */
    @Override
    public Observable<ResultBean> createPaybyoneOrder(int userId, int productId, String address, String receiverPhone, String receiverName,String areaCode,String lang,int addressId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("productId",productId);
        map.put("address",address);//详细地址
        map.put("receiverPhone",receiverPhone);
        map.put("receiverName",receiverName);//姓名
        map.put("areaCode",areaCode);
        map.put("lang",lang);
        map.put("addressId",addressId);
        String params = new Gson().toJson(map);
        Log.e("TAG", "createPaybyoneOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.createPaybyoneOrder(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Builds the same body as createPaybyoneOrder, lang included, and posts it to
     * createPaypalOrder instead.
     */
    @Override
    public Observable<ResultBean> createPaypalOrder(int userId, int productId, String address, String receiverPhone, String receiverName,String areaCode,String lang,int addressId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("productId",productId);
        map.put("address",address);//详细地址
        map.put("receiverPhone",receiverPhone);
        map.put("receiverName",receiverName);//姓名
        map.put("areaCode",areaCode);
        map.put("lang",lang);
        map.put("addressId",addressId);
        String params = new Gson().toJson(map);
        Log.e("TAG", "createPaypalOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.createPaypalOrder(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId follows the -1 rule; every other argument, including sign and prizeRecordId, is put
     * without checks.
     */
    @Override
    public Observable<ResultBean> createActivityOrder(int userId, int productId, String address, String receiverPhone, String receiverName, String areaCode, int addressId,String sign,int prizeRecordId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("productId",productId);
        map.put("address",address);//详细地址
        map.put("receiverPhone",receiverPhone);
        map.put("receiverName",receiverName);//姓名
        map.put("areaCode",areaCode);
        map.put("addressId",addressId);
        // sign and prizeRecordId are extra fields specific to activity orders.
        map.put("sign",sign);
        map.put("prizeRecordId",prizeRecordId);
        String params = new Gson().toJson(map);
        Log.e("TAG", "createActivityOrder");
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.createActivityOrder(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Looks up one saved address by addressId, with userId added unless it is -1; the request is
     * sent as a map rather than a JSON body.
     */
    @Override
    public Observable<ResultBean> getAddressDetails(int userId, int addressId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("addressId",addressId);
        String params = new Gson().toJson(map);
        return ApiManager.getInstance().apiService.getAddressDetails(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Posts payment fields to paybyoneApi rather than apiService. ext and reserved are added only
     * when they are non-null, and every other argument is put as given, null included. Only the
     * method name is logged, so the sign and amount stay out of the log.
     */
    @Override
    public Observable<ResultBean> postPaybyone(String mid, String uid, Long reqTs, String pid, String serial,
                                               Double amount, String currency, String country, String lang, String ext,
                                               String reserved, String servNotice, String pageNotice, String sign) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("mid",mid);//平台商户号
        map.put("uid",uid);//唯一用户标识，如账号、id
        map.put("reqTs",reqTs);//请求时间戳
        map.put("pid",pid);//平台方订单号
        map.put("serial",serial);//请求流水号
        // The unboxing runs after the first five entries are put and before the service is
        // touched, so a null amount reaches the caller as a NullPointerException rather than as an
        // error in the stream.
        amount.doubleValue();// 空值时抛出异常
        map.put("amount",amount);//付款金额
        map.put("currency",currency);//付款货币类型
        map.put("country",country);//付款国家
        map.put("lang",lang);//支付语言环境
        if(ext != null){
            map.put("ext",ext);
        }
        if(reserved != null){
            map.put("reserved",reserved);
        }
        map.put("servNotice",servNotice);//服务器异步通知代码值
        map.put("pageNotice",pageNotice);//网页同步通知代码值
        map.put("sign",sign);//签名值
        Log.e("TAG", "postPaybyone");
        return ApiManager.getInstance().paybyoneApi.postPaybyone(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Same request as RecommendVideoModel.statisticsIntegral, including the log line.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("type",type);
        Log.e("TAG", "statisticsIntegral: "+new Gson().toJson(map));
        return ApiManager.getInstance().apiService.statisticsIntegral(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }


}
