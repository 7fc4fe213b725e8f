/*
 * Supplies the follow and fan-list requests for the fan screen contract. The two follow methods
 * send a one-entry map keyed by followId straight to the API. The two list methods serialize page,
 * limit and an optional userId into a JSON request body. No fields are kept, so each call builds
 * its own map and the methods can be called in any order.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FanFragmentContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method builds a request from its arguments and returns the API call with a pass-through
 * mapper, then applies IoMainTransformer.ioMainTransformer(). Nothing is sent here; the returned
 * Observable carries the call.
 */
public class FollowedModel implements FanFragmentContract.Model {
    @Override
    public Observable<ResultBean> cancleFollowPeople(int id) {
        Map<String, Object> map = null;
        // ArrayMap exists in android.util only from API level 19, so older devices fall back to
        // HashMap; either way the rest of the method sees a plain Map.
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("followId", id);
        // The map goes to the API method as-is, with no JSON body built here, and the mapper hands
        // the same ResultBean on unchanged.
        return ApiClient.getInstance().api.followPeople(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> followPeople(int id) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("followId", id);
        return ApiClient.getInstance().api.followPeople(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFanList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // A userId of -1 means no user was given, so the key is left out. For page 1, limit 20 and
        // userId -1 the body holds only page and limit, while userId 7 adds "userId":7 as a third
        // key.
        if (userId != -1) {
            map.put("userId", userId);
        }
        // Gson turns the map into the JSON string that becomes the request body. Key order follows
        // the map's iteration order.
        String jsonString = new Gson().toJson(map);
        // The body is marked as application/json in UTF-8, matching the text Gson produced.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.getFanList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFollowerList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // Same -1 rule as the fan list: -1 drops the key, and any other value, including 0, is
        // sent.
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.getFollowerList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
