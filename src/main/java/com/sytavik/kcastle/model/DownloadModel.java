/*
 * Builds requests for an album episode's paged video list, the download count, episode details and
 * recommended videos, each returned as an Observable of ResultBean. Methods with parameters put
 * them in a fresh map; user and kid ids are dropped when -1. The map goes to the api from the
 * ApiClient singleton, the typed response is widened to raw ResultBean, and IoMainTransformer is
 * applied last. Nothing is stored between calls.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.contract.DownloadContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;
import app.util.PrefUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DownloadModel implements DownloadContract.Model {
    @Override
    public Observable<ResultBean> getAlbumVideoSecondData(int page, int limit, int episodeId) {
        Map<String, Object> map;
        // ArrayMap is available from API level 19 only; HashMap carries the same entries on older
        // devices.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // page, limit and episodeId are always sent, with no sentinel checks.
        map.put("page",page);
        map.put("limit",limit);
        map.put("episodeId",episodeId);
        Log.e("TAG", "getAlbumVideoSecondData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.getAlbumVideoSecond(map)
                .map(new Func1<ResultBean<VideoPlaySecondDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getDownloadCount() {
        // Takes no parameters; the request sends nothing from the caller.
        return ApiClient.getInstance().api.getDownloadCount()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getEpisodeDetails(int episodeId, int userId, int kidId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("episodeId",episodeId);
        // Both ids are optional: getEpisodeDetails(12, -1, -1) sends only episodeId=12. Unlike the
        // other methods here, this map is not logged.
        if (userId!=-1) {
            map.put("userId", userId);
        }
        if (kidId!=-1) {
            map.put("kidId", kidId);
        }
        return ApiClient.getInstance().api.getEpisodeDetails(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getRecommendListData(int page, int limit, int id, int kidId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // The birthday rule matches AlbumListModel.getRecommendVideoData: id and kidId only gate
        // it and are never sent. The value comes from the stored "childBirthday" preference. For
        // example, (1, 10, -1, 4) sends page and limit only.
        if (id != -1 && kidId != -1) {
            map.put("birthday", PrefUtil.getStringOrEmpty("childBirthday"));
        }
        Log.e("TAG", "getRecommendListData: "+ new Gson().toJson(map));
        // The same getRecommendVideo endpoint as in AlbumListModel, with the same widening to raw
        // ResultBean.
        return ApiClient.getInstance().api.getRecommendVideo(map).map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
