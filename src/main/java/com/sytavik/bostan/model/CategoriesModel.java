/*
 * Wraps the category list, episode status and topic video list endpoints. Each method builds its
 * parameters, calls the apiService from ApiManager.getInstance(), widens the typed result to a raw
 * ResultBean through an identity map, and composes ResponseTransformer.handleResult(). Only the
 * category list carries a conditional key; the topic list always sends the same three keys.
 */
package com.sytavik.bostan.model;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.CategoriesContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class CategoriesModel implements CategoriesContract.Model {
    @Override
    public Observable<ResultBean> getCategoryListData(int page, int limit, String birthday, int categoryId,int userId,int kidId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page",page);
        param.put("limit",limit);
        param.put("categoryId",categoryId);
        // Here the birthday is an argument. It is sent only if both ids are not -1 and it is
        // neither null nor empty, which is what TextUtils.isEmpty checks. For example, userId 5,
        // kidId 2 and birthday "" send only page, limit and categoryId.
        if (userId!=-1&&!TextUtils.isEmpty(birthday)&&kidId!=-1){
            param.put("birthday",birthday);
        }
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        // The logged JSON is built from the same map that goes to the service, so the log shows
        // exactly which keys were sent.
        Log.e("TAG", "getCategoryListData: " +strDevice );
        return ApiManager.getInstance().apiService.getCategoryList(param)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getEpisodeStatusData(int episodeId) {
        // The episode id is passed as a plain argument rather than in a map.
        return ApiManager.getInstance().apiService.getEpisodeStatus(episodeId)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Boolean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * topicId, page and limit are always put into the map, with no -1 check; Gson is used here
     * only for the log line.
     */
    @Override
    public Observable<ResultBean> getTopicVideoListData(int topicId, int page, int limit) {
        Map<String,Object> param = new ArrayMap<>();
        param.put("topicId",topicId);
        param.put("page",page);
        param.put("limit",limit);
        Gson gson = new Gson();
        String strParam= gson.toJson(param);
        Log.e("TAG", "getTopicVideoListData: "+strParam );
        return ApiManager.getInstance().apiService.getTopicVideoList(param)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
