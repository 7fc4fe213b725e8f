/*
 * Builds the paged short-video list requests for the personal center: videos the user liked, the
 * owner's own videos, and another user's videos. Each method serializes page, limit and, where
 * given, a user id into a UTF-8 JSON body. It passes that body to the matching ApiClient call with
 * a pass-through mapper and IoMainTransformer.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterFragmentContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalCenterFragmentModel implements PersonalCenterFragmentContract.Model {
    @Override
    public Observable<ResultBean> getLikedShortVideoList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // Unlike the fan lists, userId is put without a check, so whatever int the caller passes,
        // including -1, appears in the body.
        map.put("userId", userId);
        String jsonString = new Gson().toJson(map);
        // The body is built by hand instead of passing the map, so the request carries exactly
        // this JSON text.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.likedShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getOwnerShortVideoList(int page, int limit) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // Only page and limit are sent; page 1 and limit 12 serialize to a two-key JSON object
        // with those numbers.
        map.put("page", page);
        map.put("limit", limit);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.ownerShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getUserShortVideoList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // The userId parameter is sent under the key "authorId", so the wire name differs from the
        // parameter name.
        map.put("authorId", userId);
        String jsonString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.userShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
