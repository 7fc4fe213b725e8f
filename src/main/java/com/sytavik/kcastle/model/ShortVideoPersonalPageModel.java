/*
 * Loads data for a short video personal page: a user's profile info, a call keyed by one video id,
 * a paged message list, and a follow request. Each method builds a fresh map (ArrayMap from API
 * 19, HashMap before), logs it as JSON under tag TAG at error level, sends it to the ApiClient api
 * and returns the reply as Observable<ResultBean> after an identity map and IoMainTransformer's
 * transformer. Only the message list is sent as a JSON RequestBody; the other three pass the map
 * itself. No state is kept between calls.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoPersonalPageContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *描述　　:短视频个人界面的数据model
 */

public class ShortVideoPersonalPageModel implements ShortVideoPersonalPageContract.Model {

    @Override
    public Observable<ResultBean> getPersonalInfoData(long userId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // userId is a long, boxed as Long in the map; the map, not the logged JSON, is what the
        // api receives.
        map.put("userId",userId);
        Log.e("TAG", "getPersonalInfoData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.getPersonalInfo(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMessageRelationSVData(long videoId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Only videoId is sent, e.g. {videoId=5}; no user id goes with it.
        map.put("videoId",videoId);
        Log.e("TAG", "getMessageRelationSVData: "+new Gson().toJson(map) );
        // The identity map after the call keeps the item as is and only gives the stream the raw
        // ResultBean type.
        return ApiClient.getInstance().api.getMessageRelationSV(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSVMessageListData(int page, int limit) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // page 1, limit 20 give the body {"page":1,"limit":20}; the same string is logged and then
        // wrapped as application/json;charset=UTF-8.
        String data = new Gson().toJson(map);
        Log.e("TAG", "getSVMessageListData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getSVMessageList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }


    @Override
    public Observable<ResultBean> getFollowPersonData(long followId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Identical to ShortVideoModel.getFollowPersonData: same key, same endpoint, same map
        // form.
        map.put("followId",followId);
        Log.e("TAG", "getFollowPersonData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.followPerson(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }
}
