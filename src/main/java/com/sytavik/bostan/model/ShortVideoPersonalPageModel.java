/*
 * Builds the requests for a personal short-video page: following a user, loading profile info,
 * listing messages and loading the video a message refers to. Three calls pass an ArrayMap
 * directly to the api method. The message-list call serializes its map to a JSON RequestBody
 * instead. Every response is widened to raw ResultBean by an identity Func1 and passed through
 * ResponseTransformer.create().
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoPersonalPageContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class ShortVideoPersonalPageModel implements ShortVideoPersonalPageContract.Model {
    /**
     * Builds the same request as ShortVideoModel.getFollowPersonData: the id goes out as
     * "followId".
     */
    @Override
    public Observable<ResultBean> getFollowPersonData(long userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("followId", userId);
        Log.e("TAG", "getFollowPersonData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.followPerson(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The long videoId is the only field sent.
     */
    @Override
    public Observable<ResultBean> getMessageRelationSVData(long videoId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        Log.e("TAG", "getMessageRelationSVData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.getMessageRelationShortVideo(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The long userId is sent under its own name as the only field.
     */
    @Override
    public Observable<ResultBean> getPersonalInfoData(long userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("userId", userId);
        Log.e("TAG", "getPersonalInfoData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.getPersonalInfo(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * For example, page 2 and limit 20 produce a JSON body with "page":2 and "limit":20, typed
     * application/json;charset=UTF-8.
     */
    @Override
    public Observable<ResultBean> getSVMessageListData(int page, int limit) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", limit);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getSVMessageListData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoMessageList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }
}
