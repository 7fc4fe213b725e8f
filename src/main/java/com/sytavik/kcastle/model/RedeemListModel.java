/*
 * Serves the redeem-record screen with three requests: a paged record list, one record's details,
 * and cancelling an order. Each builds an ArrayMap or HashMap by SDK level and drops userId when
 * it is -1, while orderId, page and limit are always sent. The class keeps no fields, so the calls
 * are independent of one another.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.RedeemRecordBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * Model for redeem records; each method returns an unsubscribed Observable with IoMainTransformer
 * applied.
 */
public class RedeemListModel implements RedeemRecordConstrat.Model{

    /**
     * Only userId has the -1 rule. With userId -1, page 1 and limit 10, the map holds just page
     * and limit.
     */
    @Override
    public Observable<ResultBean> getRedeemList(int userId, int page, int limit) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);

        return ApiClient.getInstance().api.getRedeemList(paramsMap)
                .map(new Func1<ResultBean<RedeemRecordBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RedeemRecordBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());

    }

    @Override
    public Observable<ResultBean> getRedeemDetails(int userId, int orderId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("orderId",orderId);
        // getRedeemDetails is the only method in this class that logs its parameters. The list and
        // cancel calls send theirs without a log line.
        Log.e("TAG", "getRedeemDetails: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.getRedeemDetails(paramsMap)
                .map(new Func1<ResultBean<RedeemRecord>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RedeemRecord> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());    }

    @Override
    public Observable<ResultBean> cancelOrder(int userId, int orderId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("orderId",orderId);

        // The reply is taken as raw ResultBean, so no typed body is assumed for a cancel.
        return ApiClient.getInstance().api.cancelOrder(paramsMap)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }
}
