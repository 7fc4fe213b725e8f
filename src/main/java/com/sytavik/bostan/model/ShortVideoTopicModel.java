/*
 * Loads a short-video topic's details and its paged video list. Both methods put their fields in
 * an ArrayMap, serialize it with Gson into a JSON RequestBody, widen the response to raw
 * ResultBean with an identity Func1, and compose ResponseTransformer.create() on. The two calls
 * are independent; no state passes between them.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoTopicContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class ShortVideoTopicModel implements ShortVideoTopicContract.Model {
    /**
     * themeId is the only field. For example, 5 becomes the body {"themeId":5}.
     */
    @Override
    public Observable<ResultBean> getSVTopicDetailsData(int themeId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("themeId", themeId);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getSVTopicDetailsData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoTopicDetails(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * Builds the same body and calls the same getShortVideoList method as
     * ShortVideoModel.getThemeShortVideoList, so the two return the same kind of list.
     */
    @Override
    public Observable<ResultBean> getTopicShortVideoList(int pageNum, int pageSize, int themeId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("themeId", themeId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }
}
