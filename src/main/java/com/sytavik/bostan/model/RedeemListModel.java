/*
 * Wraps three redemption-record calls as RxJava Observables: a paged list, the details of one
 * order, and cancelling an order. Each builds a fresh map, omits userId when it is -1, and passes
 * the map to ApiManager's apiService. It then widens the typed result to a raw ResultBean before
 * composing ResponseTransformer's transformer.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import api.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.RedeemRecord;
import com.sytavik.bostan.bean.RedeemRecordBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RedeemRecordConstrat;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class RedeemListModel implements RedeemRecordConstrat.Model {

    /**
     * page and limit are always sent; with userId -1 the request carries only those two, for
     * example page 1 and limit 10.
     */
    @Override
    public Observable<ResultBean> getRedeemList(int userId, int page,int limit) {

        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("page",page);
        map.put("limit",limit);
        return ApiManager.getInstance().apiService.getRedeemList(map)
                .map(new Func1<ResultBean<RedeemRecordBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * orderId is sent unconditionally; this is the only method in this class that logs its map.
     */
    @Override
    public Observable<ResultBean> getRedeemDetails(int userId, int orderId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("orderId",orderId);//订单id
        Log.e("TAG", "getRedeemDetails: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getRedeemDetails(map)
                .map(new Func1<ResultBean<RedeemRecord>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Builds the same userId and orderId map as getRedeemDetails; the map step is untyped, so no
     * payload type is declared for the cancel result.
     */
    @Override
    public Observable<ResultBean> cancelOrder(int userId, int orderId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("orderId",orderId);//订单id
        return ApiManager.getInstance().apiService.cancelOrder(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

}
