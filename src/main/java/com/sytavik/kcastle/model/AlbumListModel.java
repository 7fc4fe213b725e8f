/*
 * Builds requests for collecting an episode, the category list, the paged collection list, an
 * episode's status and recommended videos, each returned as an Observable of ResultBean. Methods
 * with parameters fill a fresh map, leaving a user or kid id out when it is -1, log the map as
 * JSON and pass it to the api from the ApiClient singleton. Every response is passed through a
 * mapping that only widens its type to raw ResultBean, and IoMainTransformer is applied last. No
 * fields are shared, so calls are independent of each other.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.FavoriteListDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.AlbumListContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;
import app.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class AlbumListModel implements AlbumListContract.Model {
    @Override
    public Observable<ResultBean> collect(int episodeId, int userId, int kidId, int collectStatus
            , String videoId, int videoVector) {
        Map<String, Object> map;
        // ArrayMap is only available from API level 19; below that a HashMap holds the same
        // entries.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("episodeId",episodeId);
        // userId and kidId are optional: collect(3, -1, 9, 1, "v", 0) sends episodeId, kidId,
        // collectStatus, videoId and videoVector but no userId.
        if (userId!=-1) {
            map.put("userId", userId);
        }
        if (kidId!=-1) {
            map.put("kidId", kidId);
        }
        // collectStatus, videoId and videoVector are always put, whatever the ids are.
        map.put("collectStatus",collectStatus);
        map.put("videoId",videoId);
        map.put("videoVector",videoVector);
        // The logged text is a separate Gson serialisation of the same map that is then passed to
        // the api.
        Log.e("TAG", "getAlbumVideoDetailsData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.collect(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCategoriesVideoData() {
        return ApiClient.getInstance().api.getCategoriesVideo()
                .map(new Func1<ResultBean<CategoriesListDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCollectionListData(int page, int limit, int userId, int kidId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // page and limit are always sent; for example, getCollectionListData(1, 20, -1, 3) sends
        // page=1, limit=20, kidId=3.
        map.put("page",page);
        map.put("limit",limit);
        if (userId!=-1) {
            map.put("userId", userId);
        }
        if (kidId!=-1) {
            map.put("kidId", kidId);
        }
        Log.e("TAG", "getCollectionListData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.getCollectionList(map)
                .map(new Func1<ResultBean<FavoriteListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getEpisodeStatusData(int episodeId) {
        // The episode id is passed straight to the api as an argument, not in a map, and the
        // Boolean-typed response is widened to raw ResultBean.
        return ApiClient.getInstance().api.getEpisodeStatus(episodeId)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getRecommendVideoData(int page, int limit, int id, int kidId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // id and kidId are only a gate and are never sent themselves. The birthday, read from the
        // stored "childBirthday" preference rather than a parameter, is added only when both
        // differ from -1. For example, (1, 10, 5, -1) sends just page and limit.
        if (id != -1 && kidId != -1) {
            map.put("birthday", PrefUtil.getStringOrEmpty("childBirthday"));
        }
        Log.e("TAG", "getRecommendVideoData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.getRecommendVideo(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
