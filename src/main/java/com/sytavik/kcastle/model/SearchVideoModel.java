/*
 * Supplies the search screen's requests: recording a search behaviour, hot words, a paged
 * recommendation list, suggestions while typing and a keyword search. Methods that take parameters
 * build a fresh map (ArrayMap from API 19, HashMap before), most log it as JSON under tag TAG at
 * error level, and then call the matching ApiClient api method. Every reply goes through an
 * identity map and IoMainTransformer's transformer, so each method returns Observable<ResultBean>.
 * Nothing is stored between calls.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.HotKeyDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.SearchVideoContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/*
 *描述　　:搜索界面的相关数据
 */

public class SearchVideoModel implements SearchVideoContract.Model {
    @Override
    public Observable<ResultBean> manageSearchBehaviorData(int behaviorType,String userId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("behaviorType", behaviorType);
        // userId arrives as text; "-1" means no user and drops the key, and any other number is
        // sent as the original string, not as the parsed int. A null or non-numeric userId makes
        // parseInt throw NumberFormatException before any request is built.
        if(Integer.parseInt(userId)!=-1){
            map.put("userId",userId);
        }
        // The Gson call here only feeds the log line; the api receives the map itself.
        Log.e("TAG", "manageSearchBehaviorData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.manageSearchBehavior(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSearchHotWordsData() {
        return ApiClient.getInstance().api.getSearchHotWords()
                .map(new Func1<ResultBean<List<HotKeyDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getRecommendListData(int page, int limit, String birthday,
                                                int ageCount,
                                                int gender) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // birthday is sent only when all three are set: ageCount and gender not -1 and birthday
        // non-empty. With gender -1 the birthday is dropped even if filled in, and ageCount and
        // gender themselves never go into the map.
        if (!(ageCount == -1)&&
                !(TextUtils.isEmpty(birthday))&&!(gender == -1)){
            map.put("birthday", birthday);
        }
        Log.e("TAG", "getRecommendListData: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.getRecommendList(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSuggestionDiscovery(String searchKey) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The key sent is searchName, not searchKey, holding the text exactly as passed.
        map.put("searchName", searchKey);
        return ApiClient.getInstance().api.getSuggestionDiscovery(map)
                .map(new Func1<ResultBean,ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSearchKeyData(String searchKey, int page, int limit) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", 1);
        map.put("limit", 100);
        // Here the text goes under the key searchKey, unlike the searchName key of the suggestion
        // call.
        map.put("searchKey", searchKey);
        Log.e("TAG", "getSearchKeyData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.searchByKey(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>,ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }
}
