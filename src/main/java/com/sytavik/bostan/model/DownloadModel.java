/*
 * Wraps the endpoints behind downloads: paged second-level album videos, the download count,
 * episode details and recommendations. Each method calls the apiService from
 * ApiManager.getInstance(), widens the typed result to a raw ResultBean with an identity map, and
 * composes ResponseTransformer.handleResult(). Ids of -1 are omitted. The recommendation call
 * attaches a birthday read from SpUtils, as AlbumListModel does.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.contract.DownloadContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import util.SpUtils;

import transformer.ResponseTransformer;

public class DownloadModel implements DownloadContract.Model {

    /**
     * page, limit and episodeId are all always sent; the JSON string is built only for the log.
     */
    @Override
    public Observable<ResultBean> getAlbumVideoSecondData(int page, int limit, int episodeId) {
        Map<String,Object> param = new ArrayMap<>();
        param.put("page", page);
        param.put("limit", limit);
        param.put("episodeId", episodeId);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        Log.e("TAG", "getAlbumVideoSecondData: "+json );
        return ApiManager.getInstance().apiService.getAlbumVideoSecond(param)
                .map(new Func1<ResultBean<VideoPlaySecondDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<VideoPlaySecondDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Takes no arguments and sends no parameters.
     */
    @Override
    public Observable<ResultBean> getDownloadCount() {
        return ApiManager.getInstance().apiService.getDownloadCount()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * episodeId is always present, while userId and kidId are each dropped when -1. With episodeId
     * 30, userId 4 and kidId -1, the map is {episodeId=30, userId=4}.
     */
    @Override
    public Observable<ResultBean> getEpisodeDetails(int episodeId, int userId, int kidId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("episodeId",episodeId);
        if (userId!=-1){
            param.put("userId",userId);
        }
        if (kidId!=-1){
            param.put("kidId",kidId);
        }
        return ApiManager.getInstance().apiService.getEpisodeDetails(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getRecommendListData(int page, int limit, int userId, int kidId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page",page);
        param.put("limit",limit);
        // The ids decide only whether a birthday is included and are not sent themselves. The
        // birthday is read from SpUtils under childBirthday when both ids are not -1.
        if (userId!=-1&&kidId!=-1)
            param.put("birthday", SpUtils.getString("childBirthday"));
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getRecommendListData: " +strDevice );
        // This calls the same getRecommendVideoList service method with the same map shape as
        // AlbumListModel.getRecommendVideoData.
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
