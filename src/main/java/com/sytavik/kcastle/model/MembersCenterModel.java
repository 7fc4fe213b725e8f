/*
 * Sends the two member-center requests: a purchase report made of a billing token and a data
 * string, and a paged member-rights query. Both pass a fresh map to ApiClient and widen the typed
 * response to raw ResultBean before composing IoMainTransformer.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.MemberRight;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.MemberCenterContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class MembersCenterModel implements MemberCenterContract.Model {
    @Override
    public Observable<ResultBean> getMemberPurchase(String googleBillingToken, String googleBillingData) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // Both billing values go into the map unchanged under "token" and "data"; the log line
        // below names only the method, without either value.
        map.put("token", googleBillingToken);
        map.put("data", googleBillingData);
        Log.e("TAG", "getMemberPurchase");
        return ApiClient.getInstance().api.memberPurchase(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMemberRights(int page, int limit) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // Serialized only for logging: page 2 and limit 10 log as two numeric keys, while
        // memberRights receives the map itself rather than this string.
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getMemberRights: " + jsonString);
        return ApiClient.getInstance().api.memberRights(map).map(new Func1<ResultBean<MemberRight>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<MemberRight> authResultBean) {
                return authResultBean;

            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
