/*
 * Fetches three paged short-video lists. Each method puts page, limit and, where the method takes
 * one, an id into a map, then serialises it with Gson into a JSON body typed
 * application/json;charset=UTF-8. That body is posted through the shared ApiManager service. The
 * returned Observable passes each ResultBean through unchanged and then applies
 * ResponseTransformer.handleResult(); nothing is sent until the caller subscribes.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalCenterFragmentContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PersonalCenterFragmentModel implements PersonalCenterFragmentContract.Model {
    @Override
    public Observable<ResultBean> getLikedShortVideoList(int page, int limit, int userId) {
        Map map = new ArrayMap();
        map.put("page",page);
        map.put("limit",limit);
        // userId is always included here, with no -1 check, so -1 would be sent as a literal
        // value.
        map.put("userId",userId);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        return ApiManager.getInstance().apiService.getLikedShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getOwnerShortVideoList(int page, int limit) {
        // Only page and limit are sent. Unlike the other two methods here, no id of any kind goes
        // in the body.
        Map map = new ArrayMap();
        map.put("page",page);
        map.put("limit",limit);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        return ApiManager.getInstance().apiService.getOwnerShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getUserShortVideoList(int page, int limit, int authorId) {
        Map map = new ArrayMap();
        map.put("page",page);
        map.put("limit",limit);
        // The id is sent as authorId, not userId, so this body uses a different key from
        // getLikedShortVideoList even when the same number is passed.
        map.put("authorId",authorId);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        return ApiManager.getInstance().apiService.getUserShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
