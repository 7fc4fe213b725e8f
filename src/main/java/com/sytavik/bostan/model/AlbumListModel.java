/*
 * Wraps the album-list endpoints for collecting an episode, categories, the collection list,
 * episode status and recommendations. Each method fills a map or passes an argument, calls the
 * apiService from ApiManager.getInstance(), widens the typed result to a raw ResultBean with an
 * identity map, and composes ResponseTransformer.handleResult(). Ids of -1 are left out of the
 * request. In the recommendation call, the pair of ids decides whether a stored birthday is
 * attached.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.CategoriesListDataBean;
import com.sytavik.bostan.bean.FavoriteListDataBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.AlbumListContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import util.SpUtils;

import transformer.ResponseTransformer;

public class AlbumListModel implements AlbumListContract.Model {
    /**
     * userId and kidId are checked separately. With userId 3 and kidId -1, the map holds
     * episodeId, userId, collectStatus, videoId and videoVector but no kidId.
     */
    @Override
    public Observable<ResultBean> collect(int episodeId,int userId, int kidId, int collectStatus,String videoId,int videoVector) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("episodeId",episodeId);
        if (userId!=-1)
        param.put("userId", userId);
        if (kidId!=-1)
        param.put("kidId", kidId);
        param.put("collectStatus", collectStatus);
        param.put("videoId", videoId);
        param.put("videoVector", videoVector);
        Gson gson = new Gson();
        // This JSON string is only written to the log; the service receives the map itself.
        String json = gson.toJson(param);
        Log.e("TAG", "getAlbumVideoDetailsData: "+json );
        return ApiManager.getInstance().apiService.collect(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Takes no parameters; the service call alone decides what comes back.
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
     * page and limit are always sent, and each id is dropped on its own when it is -1. For
     * example, page 1, limit 20, userId 4, kidId -1 gives {page=1, limit=20, userId=4}.
     */
    @Override
    public Observable<ResultBean> getCollectionListData(int page, int limit, int userId,int kidId) {
        Map<String,Object> param = new ArrayMap<>();
        param.put("page",page);
        param.put("limit",limit);
        if (userId!=-1)
            param.put("userId",userId);
        if (kidId!=-1){
            param.put("kidId",kidId);
        }
        Gson gson = new Gson();
        String strParam= gson.toJson(param);
        Log.e("TAG", "getCollectionListData: "+strParam );
        return ApiManager.getInstance().apiService.getCollectionList(param)
                .map(new Func1<ResultBean<FavoriteListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<FavoriteListDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * The episode id goes to the service as a plain argument, not inside a map.
     */
    @Override
    public Observable<ResultBean> getEpisodeStatusData(int episodeId) {
        return ApiManager.getInstance().apiService.getEpisodeStatus(episodeId)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Boolean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getRecommendVideoData(int page, int limit,int userId,int kidId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page",page);
        param.put("limit",limit);
        // The ids are only tested and never sent. A birthday is added only when both are not -1:
        // userId 5 with kidId 2 adds it, while userId 5 with kidId -1 sends just page and limit.
        if (userId!=-1&&kidId!=-1)
            param.put("birthday", SpUtils.getString("childBirthday"));
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getRecommendVideoData: " +strDevice );
        return ApiManager.getInstance().apiService.getRecommendVideoList(param)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
