/*
 * Requests for a short video topic screen: the topic's paged video list and its details, both
 * keyed by themeId. Each method builds a fresh map (ArrayMap from API 19, HashMap before),
 * serializes it with Gson into an application/json;charset=UTF-8 RequestBody and returns the api
 * reply as Observable<ResultBean> after an identity map and IoMainTransformer's transformer.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoTopicContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *描述　　:短视频话题数据的请求
 */

public class ShortVideoTopicModel implements ShortVideoTopicContract.Model {
    @Override
    public Observable<ResultBean> getTopicShortVideoList(int page, int limit, int themeId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        map.put("themeId",themeId);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        // Shares the getShortVideoList endpoint and body shape with
        // ShortVideoModel.getThemeShortVideoList; page 1, limit 10, themeId 4 give
        // {"page":1,"limit":10,"themeId":4}.
        return ApiClient.getInstance().api.getShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSVTopicDetailsData(int themeId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("themeId",themeId);
        String data = new Gson().toJson(map);
        // The logged string is exactly the body sent, e.g. {"themeId":4}.
        Log.e("TAG","getSVTopicDetailsData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        // The reply passes the identity map unchanged before the transformer is applied.
        return ApiClient.getInstance().api.getSVTopicDetails(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }


}
