/*
 * Builds requests for the category list, a filtered and paged video library query, and ad
 * statistics, each returned as an Observable of ResultBean. Parameters go into a fresh map that is
 * logged as JSON and passed to the api from the ApiClient singleton. In the library query, null
 * marks an omitted filter. Each typed response is widened to raw ResultBean, and IoMainTransformer
 * is applied last. The methods share no state.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FilterContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FilterModel implements FilterContract.Model {
    @Override
    public Observable<ResultBean> getCategoriesVideoData() {
        return ApiClient.getInstance().api.getCategoriesVideo()
                .map(new Func1<ResultBean<CategoriesListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getQueryLibraties(String ageStart, String ageEnd, String categoryId, String id, String kidId
            , String sortDesc, int page, int limit) {
        Map<String, Object> map;
        // ArrayMap is used only on API level 19 and above, where it exists; HashMap otherwise.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Only null drops a filter; an empty string is still sent. For example, ageStart "" sends
        // ageStart="", while ageStart null leaves the key out.
        if (ageStart!=null) {
            map.put("ageStart",ageStart);
        }
        if (ageEnd!=null) {
            map.put("ageEnd", ageEnd);
        }
        if (categoryId!=null) {
            map.put("categoryId", categoryId);
        }
        // The id parameter is sent under the key "userId".
        if (id!=null) {
            map.put("userId", id);
        }
        if (kidId!=null) {
            map.put("kidId", kidId);
        }
        if (sortDesc!=null) {
            map.put("sortDesc", sortDesc);
        }
        // page and limit are always sent, even when every filter above is null.
        map.put("page",page);
        map.put("limit",limit);
        Log.e("TAG", "getRecommendVideoData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.queryLibraries(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> submitADStatisticsData(int id, int adPosition, String adId, int businessType) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // The id parameter is sent under the key "episodeId"; all four values are put with no
        // checks.
        map.put("episodeId", id);
        map.put("adPosition", adPosition);
        map.put("adId", adId);
        map.put("businessType", businessType);
        Log.e("TAG", "submitADStatisticsData: "+new Gson().toJson(map));
        // The String-typed response is widened to raw ResultBean by an identity mapping.
        return ApiClient.getInstance().api.submitADStatistics(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
