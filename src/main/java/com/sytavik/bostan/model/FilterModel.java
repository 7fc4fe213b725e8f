/*
 * Wraps the category, library filter and ad statistics endpoints. Each method fills an ArrayMap,
 * logs its Gson JSON where it builds one, passes the map to the apiService from
 * ApiManager.getInstance(), widens the result to a raw ResultBean with an identity map, and
 * composes ResponseTransformer.handleResult(). Unlike the int-based models, the filter query uses
 * String parameters and treats null, not -1, as "leave this key out".
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.CategoriesListDataBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FilterContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class FilterModel implements FilterContract.Model {
    /**
     * Sends no parameters, like the category call in AlbumListModel.
     */
    @Override
    public Observable<ResultBean> getCategoriesVideoData() {
        return ApiManager.getInstance().apiService.getCategories()
                .map(new Func1<ResultBean<CategoriesListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<CategoriesListDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Each of the six String filters is added only when it is not null; an empty string is still
     * sent. For example, categoryId "3", sortDesc "1" and the rest null give {categoryId=3,
     * sortDesc=1, page, limit}.
     */
    @Override
    public Observable<ResultBean> getQueryLibraties(String ageStart, String ageEnd, String categoryId, String userId, String kidId,String sortDesc, int page, int limit) {
        Map<String, Object> param = new ArrayMap<>();
        if (ageStart != null) {
            param.put("ageStart", ageStart);
        }
        if (ageEnd != null) {
            param.put("ageEnd", ageEnd);
        }
        if (categoryId != null) {
            param.put("categoryId", categoryId);
        }
        if (userId != null) {
            param.put("userId", userId);
        }
        if (kidId != null) {
            param.put("kidId", kidId);
        }
        if (sortDesc != null) {
            param.put("sortDesc", sortDesc);
        }
        // page and limit are always present, so a call with every filter null still sends two
        // keys.
        param.put("page",page);
        param.put("limit",limit);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        Log.e("TAG", "getRecommendVideoData: " + json);
        return ApiManager.getInstance().apiService.queryLibraries(param)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * All four values are always sent; adId is the only String among them.
     */
    @Override
    public Observable<ResultBean> submitADStatisticsData(int episodeId, int adPosition, String adId, int businessType) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("episodeId",episodeId);
        param.put("adPosition",adPosition);
        param.put("adId",adId);
        param.put("businessType",businessType);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        Log.e("TAG", "submitADStatisticsData: "+json );
        return ApiManager.getInstance().apiService.submitADStatistics(param)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
