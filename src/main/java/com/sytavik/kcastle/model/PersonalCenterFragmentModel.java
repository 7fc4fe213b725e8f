package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterFragmentContract;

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
 * All three list methods post a JSON body built from page, limit and one id field.
 */
public class PersonalCenterFragmentModel implements PersonalCenterFragmentContract.Model {
    @Override
    public d_2<ResultBean> getLikedShortVideoList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // userId is always included here, even -1. The other models drop it when it is -1.
        map.put("userId", userId);
        String jsonString = new e_2().a(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.likedShortVideoList(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * No user id is sent at all. The endpoint ownerShortVideoList is called with page and limit
     * only.
     */
    @Override
    public d_2<ResultBean> getOwnerShortVideoList(int page, int limit) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        String jsonString = new e_2().a(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.ownerShortVideoList(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getUserShortVideoList(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // userId is sent under the key "authorId", not "userId".
        map.put("authorId", userId);
        String jsonString = new e_2().a(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        return ApiClient.getInstance().api.userShortVideoList(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }
}
