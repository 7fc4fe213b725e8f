/*
 * Wraps the follow endpoints and the fan and follower lists. Each method calls the apiService from
 * ApiManager.getInstance(), widens the result to a raw ResultBean through an identity map, and
 * composes ResponseTransformer.handleResult(). The follow calls send a one-key map holding
 * followId. Both list calls serialize page, limit and an optional userId with Gson and send the
 * result as a JSON request body.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FanFragmentContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class FollowedModel implements FanFragmentContract.Model {
    @Override
    public Observable<ResultBean> cancleFollowPeople(int followId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("followId", followId);
        return ApiManager.getInstance().apiService.followPeople(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * followId is the only key; no user id is added here.
     */
    @Override
    public Observable<ResultBean> followPeople(int followId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("followId", followId);
        return ApiManager.getInstance().apiService.followPeople(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * page and limit are always included, and userId is dropped when -1. For example, page 1,
     * limit 20, userId -1 serializes to a body with only page and limit.
     */
    @Override
    public Observable<ResultBean> getFanList(int page, int limit,int userId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", page);
        param.put("limit", limit);
        if (userId!=-1){
            param.put("userId",userId);
        }
        Gson gson = new Gson();
        String strParam = gson.toJson(param);
        // The map goes out as JSON text with a UTF-8 JSON media type, not as a map handed to the
        // service.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strParam);
        return ApiManager.getInstance().apiService.getFanList(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Builds the same page, limit and optional userId body as getFanList but sends it to
     * getFollowerList.
     */
    @Override
    public Observable<ResultBean> getFollowerList(int page, int limit,int userId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", page);
        param.put("limit", limit);
        if (userId!=-1){
            param.put("userId",userId);
        }
        Gson gson = new Gson();
        String strParam = gson.toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strParam);
        return ApiManager.getInstance().apiService.getFollowerList(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
