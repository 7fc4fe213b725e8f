package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FanFragmentContract;

import d.f.d.e_2;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import n.d_2;
import n.n.p;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method builds a request from its arguments and returns the API call with a pass-through
 * mapper, then applies IoMainTransformer.ioMainTransformer(). Nothing is sent here; the returned
 * d_2 carries the call.
 */
public class FollowedModel implements FanFragmentContract.Model {
    @Override
    public d_2<ResultBean> cancleFollowPeople(int id) {
        Map<String, Object> map = null;
        // ArrayMap exists only from API 19, so older devices fall back to HashMap. Both keep one
        // value per key, so a repeated put replaces the earlier one.
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("followId", id);
        // This goes to followPeople, the same endpoint and the same single "followId" field as
        // followPeople(int) below. The two methods send identical requests.
        return ApiClient.getInstance().api.followPeople(map).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> followPeople(int id) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("followId", id);
        return ApiClient.getInstance().api.followPeople(map).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * A userId of -1 leaves "userId" out of the JSON body entirely. Any other value, including 0,
     * is sent as given.
     */
    @Override
    public d_2<ResultBean> getFanList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        if (userId != -1) {
            map.put("userId", userId);
        }
        // e_2 turns the map into the JSON string that becomes the request body. Key order follows
        // the map's iteration order.
        String jsonString = new e_2().a(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.getFanList(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * This is built the same way as getFanList but goes to getFollowerList. The -1 userId rule
     * applies here too.
     */
    @Override
    public d_2<ResultBean> getFollowerList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new e_2().a(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.getFollowerList(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }
}
