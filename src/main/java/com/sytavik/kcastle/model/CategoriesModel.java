/*
 * Builds requests for a category's paged video list, an episode's status and a topic's paged video
 * list, each returned as an Observable of ResultBean. Parameters go into a fresh map that is
 * logged as JSON and passed to the api from the ApiClient singleton. Each typed response is
 * widened to raw ResultBean, and IoMainTransformer is applied last. No state is shared between the
 * methods.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.CategoriesContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class CategoriesModel implements CategoriesContract.Model {
    @Override
    public Observable<ResultBean> getCategoryListData(int page, int limit, String birthday, int categoryId, int id, int kidId) {
        Map<String, Object> map;
        // ArrayMap needs API level 19; HashMap is used below that with the same entries.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // categoryId is always sent, with no -1 check, unlike the ids below.
        map.put("categoryId",categoryId);
        // All three conditions must hold, and TextUtils.isEmpty is true for null and "". Only
        // birthday is ever sent, never id or kidId. For example, (1, 10, "", 4, 5, 6) sends page,
        // limit and categoryId but no birthday.
        if (id != -1 && !TextUtils.isEmpty(birthday) && kidId != -1) {
            map.put("birthday", birthday);
        }
        Log.e("TAG", "getCategoryListData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.getCategoryList(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getEpisodeStatusData(int episodeId) {
        // episodeId goes to the api as a direct argument rather than in a map.
        return ApiClient.getInstance().api.getEpisodeStatus(episodeId)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getTopicVideoListData(int topicId, int page, int limit) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // topicId, page and limit are all put unconditionally, so no key is ever left out of this
        // request.
        map.put("topicId", topicId);
        map.put("page", page);
        map.put("limit", limit);
        Log.e("TAG", "getTopicVideoListData: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.getTopicVideoList(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
