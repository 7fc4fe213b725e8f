package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.RedeemRecord;
import com.sytavik.kcastle.bean.RedeemRecordBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RedeemRecordConstrat;

import d.f.d.e_2;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import n.d_2;
import n.n.p;

/**
 * Model for redeem records; each method returns an unsubscribed d_2 with IoMainTransformer
 * applied.
 */
public class RedeemListModel implements RedeemRecordConstrat.Model{

    @Override
    public d_2<ResultBean> getRedeemList(int userId, int page, int limit) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // userId is left out when -1; page and limit are always sent.
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);

        return ApiClient.getInstance().api.getRedeemList(paramsMap)
                .a(new p<ResultBean<RedeemRecordBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RedeemRecordBean> resultBean) {

                        return resultBean;
                    }
                }).a(IoMainTransformer.ioMainTransformer());

    }

    @Override
    public d_2<ResultBean> getRedeemDetails(int userId, int orderId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        // orderId is always sent, even if -1; only userId is optional.
        paramsMap.put("orderId",orderId);
        Log.e("TAG", "getRedeemDetails: "+new e_2().a(paramsMap) );
        return ApiClient.getInstance().api.getRedeemDetails(paramsMap)
                .a(new p<ResultBean<RedeemRecord>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RedeemRecord> resultBean) {

                        return resultBean;
                    }
                }).a(IoMainTransformer.ioMainTransformer());    }

    @Override
    public d_2<ResultBean> cancelOrder(int userId, int orderId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        if (userId!=-1)paramsMap.put("userId",userId);
        // Same parameters as getRedeemDetails, but the response is kept as raw ResultBean with no
        // typed data.
        paramsMap.put("orderId",orderId);

        return ApiClient.getInstance().api.cancelOrder(paramsMap)
                .a(new p<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).a(IoMainTransformer.ioMainTransformer());
    }
}
