/*
 * Builds the search-screen requests: recommendation list, hot words, keyword search, suggestions
 * and search-behavior reporting. Each method that takes arguments fills an ArrayMap of fields and
 * hands it to the matching method on ApiManager.getInstance().api. The result is widened from a
 * typed ResultBean to the raw ResultBean the contract declares, and ResponseTransformer.create()
 * is composed on before the Observable is returned. The class has no fields, so its methods share
 * no state and can be called in any order.
 */
package com.sytavik.bostan.model;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.HotKeyDataBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.SearchVideoContract;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SearchVideoModel implements SearchVideoContract.Model {
    @Override
    public Observable<ResultBean> getRecommendListData(int page, int limit, String birthday, int sex, int age) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", limit);
        // sex and age only decide whether birthday is sent; neither is put in the map itself. If
        // sex is -1, age is -1, or birthday is null or empty (TextUtils.isEmpty covers both), only
        // page and limit go out. For example, page 1, limit 20, sex -1 gives
        // {"page":1,"limit":20}.
        if (sex != -1 && !TextUtils.isEmpty(birthday) && age != -1) {
            map.put("birthday", birthday);
        }
        Log.e("TAG", "getRecommendListData: " + new Gson().toJson(map));
        // The identity Func1 turns Observable<ResultBean<RecommendVideoDataBean>> into
        // Observable<ResultBean>. Java generics are invariant, so the typed stream could not be
        // returned as the declared type without this step. Callers get the payload back only
        // through the raw type.
        return ApiManager.getInstance().api.getRecommendList(map).map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getSearchHotWordsData() {
        // This call takes no input, so no map is built. The list-typed response is widened the
        // same way.
        return ApiManager.getInstance().api.getSearchHotWords().map(new Func1<ResultBean<List<HotKeyDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<HotKeyDataBean>> resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getSearchKeyData(String data, int page, int limit) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", 1);
        map.put("limit", 100);
        // searchKey carries the caller's string exactly as given. It is not trimmed or checked for
        // empty here.
        map.put("searchKey", data);
        Log.e("TAG", "getSearchKeyData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.searchByKey(map).map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getSuggestionDiscovery(String name) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("searchName", name);
        // The api method already yields a raw ResultBean, so this map changes neither the type nor
        // the value.
        return ApiManager.getInstance().api.getSuggestionDiscovery(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> manageSearchBehaviorData(int behaviorType, String userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("behaviorType", behaviorType);
        // userId arrives as text and is parsed here. A null or non-numeric value throws
        // NumberFormatException before any request is built. A value of "-1" leaves the key out,
        // so only behaviorType is sent.
        if (Integer.parseInt(userId) != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "manageSearchBehaviorData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.manageSearchBehavior(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }


}
