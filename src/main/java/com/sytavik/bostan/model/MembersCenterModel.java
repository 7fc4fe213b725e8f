/*
 * Wraps two membership requests. Each packs its arguments into a raw ArrayMap and passes it to the
 * shared ApiManager service. It then widens the typed ResultBean to raw with a pass-through map
 * and composes ResponseTransformer.handleResult().
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.MemberRight;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.MemberCenterContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class MembersCenterModel implements MemberCenterContract.Model  {

    @Override
    public Observable<ResultBean> getMemberPurchase(String token, String data) {
        Map map = new ArrayMap();
        map.put("token",token);
        map.put("data",data);
        // token and data are forwarded unchanged; no null or empty check happens before the call.
        return ApiManager.getInstance().apiService.memberPurchase(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getMemberRights(int page, int limit) {
        Map map = new ArrayMap();
        // page and limit are autoboxed Integers, so the logged JSON shows them as numbers, e.g.
        // page 1 and limit 20 appear as "page":1 and "limit":20.
        map.put("page",page);
        map.put("limit",limit);
        Log.e("TAG", "getMemberRights: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getMemberRights(map)
                .map(new Func1<ResultBean<MemberRight>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
