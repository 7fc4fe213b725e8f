/*
 * Builds the request parameters for the video-play screen's server calls and returns each call as
 * an RxJava Observable. Every method takes apiService from the ApiManager singleton and sends one
 * of three things: a parameter map, a single id, or, for addReview only, a JSON body. It then
 * passes the response through a map step that returns its input unchanged, and finally composes
 * the stream with ResponseTransformer.create(). Where userId or kidId is taken, a value of -1
 * means absent, and that key is left out of the request. The class keeps no state of its own, so
 * each call is independent of the others.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import b9.ApiManager;

import c9.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.GiftListDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.VideoBean;
import com.sytavik.bostan.bean.VideoPlayDataBean;
import com.sytavik.bostan.bean.VideoPlaySecondDataBean;
import com.sytavik.bostan.contract.VideoPlayContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class VideoPlayModel implements VideoPlayContract.Model {
    @Override
    public Observable<ResultBean> getVideoInfo(String videoId) {
        // The map step returns its argument unchanged. It only widens ResultBean<VideoBean> to the
        // raw ResultBean that the contract declares, so the data inside is untouched.
        return ApiManager.getInstance().apiService
                .getVideoInfo(videoId)
                .map(new Func1<ResultBean<VideoBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;

                    }
                })
                .compose(ResponseTransformer.create());
    }



    @Override
    public Observable<VideoPlayDataBean> getAlbumVideoDetailsData(int page, int limit, int episodeId) {
        // Page, limit and episodeId are always sent and none of them is checked, so a zero or
        // negative page reaches apiService as given.
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("episodeId", episodeId);
        // Logs the outgoing parameters as JSON at error level under the tag TAG on every call,
        // before the request Observable is built.
        Log.e("TAG", "getAlbumVideoDetailsData: "+new Gson().toJson(params));

        return ApiManager.getInstance().apiService
                .getAlbumVideoDetailsData(params)
                .map(new Func1<VideoPlayDataBean, VideoPlayDataBean>() {
                    @Override
                    public VideoPlayDataBean call(VideoPlayDataBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getEpisodeDetails(int episodeId, int userId,int kidId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("episodeId", episodeId);
        // userId and kidId use -1 to mean none. For example, episodeId 5, userId -1 and kidId 7
        // put only {episodeId=5, kidId=7} in the map, so the -1 is never sent.
        if (userId!=-1){
            params.put("userId", userId);
        }
        if (kidId!=-1){
            params.put("kidId", kidId);
        }

        return ApiManager.getInstance().apiService
                .getEpisodeDetails(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getCensusAdList(int episodeId, int adPosition, String adId, int businessType) {
        Map<String, Object> params = new ArrayMap<>();
        // All four values are put unconditionally, with no -1 check. adId is a String, so a null
        // adId is still stored under its key.
        params.put("episodeId", episodeId);
        params.put("adPosition", adPosition);
        params.put("adId", adId);
        params.put("businessType", businessType);
        return ApiManager.getInstance().apiService
                .getCensusAdList(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> playCount(String videoid, int episodeId, int type, String shareType, String playTime, int userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("videoid", videoid);
        params.put("episodeId", episodeId);
        // userId is optional here. videoid, episodeId and type are always sent.
        if (userId!=-1){
            params.put("userId", userId);
        }
        // Extra fields depend on type: 1 adds playTime, 3 adds shareType, and any other value adds
        // neither. For example, type 3 with userId -1 sends videoid, episodeId, type and
        // shareType, and the playTime argument is ignored.
        params.put("type", type);
        if (type==1){
            params.put("playTime", playTime);

        }
        if (type==3){
            params.put("shareType", shareType);
        }
        Log.e("TAG", "playCount: "+new Gson().toJson(params));

        return ApiManager.getInstance().apiService
                .playCount(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> collect(int episodeId, int userId, int kidId, int collectStatus, String videoId, int videoVector) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("episodeId", episodeId);
        // Only userId and kidId are optional, and -1 omits them. collectStatus, videoId and
        // videoVector are always put, so a null videoId still gets a key in the map.
        if (userId!=-1){
            params.put("userId", userId);
        }
        if (kidId!=-1){
            params.put("kidId", kidId);
        }
        params.put("collectStatus", collectStatus);
        params.put("videoId", videoId);
        params.put("videoVector", videoVector);
        // Logs the finished parameter map as JSON before the request is made.
        Log.e("TAG", "getAlbumVideoDetailsData: "+new Gson().toJson(params));

        return ApiManager.getInstance().apiService
                .collect(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // Takes no parameters. The map step only widens ResultBean<AccessKeyDataBean> to raw
        // ResultBean.
        return ApiManager.getInstance().apiService
                .getAccessKeyData()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<AccessKeyDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> addReview(String commentContent, int userId, int episodeId, int kidId, int type, String commentSpeech, int speechTime) {

        // Same -1 rule for userId and kidId as the other user-scoped calls. episodeId and type are
        // always included.
        Map<String, Object> params = new ArrayMap<>();
        if (userId!=-1){
            params.put("userId", userId);
        }
        params.put("episodeId", episodeId);
        if (kidId!=-1){
            params.put("kidId", kidId);
        }

        params.put("type", type);
        // type 1 sends commentContent; every other type sends commentSpeech and speechTime
        // instead. For example, type 2 with speechTime 12 sends commentSpeech and speechTime 12
        // but no commentContent, even when commentContent is non-null.
        if (type==1){
            params.put("commentContent", commentContent);
        }else {
            params.put("commentSpeech", commentSpeech);
            params.put("speechTime", speechTime);
        }
        // Unlike every other method here, the map is serialized to a JSON string and sent as a
        // request body rather than handed to apiService as a map.
        String jsonString = new Gson().toJson(params);
        // RequestBody.create(MediaType, String) encodes jsonString with the charset named in the
        // media type, here UTF-8.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        return ApiManager.getInstance().apiService
                .addReview(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getMySelfReview(int userId, int episodeId) {
        Map<String, Object> params = new ArrayMap<>();
        // episodeId is always sent and userId only when it is not -1, so with -1 the request
        // carries episodeId alone.
        params.put("episodeId", episodeId);

        if (userId!=-1){
            params.put("userId", userId);
        }


        return ApiManager.getInstance().apiService
                .getMySelfReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getAllReview(int userId, int episodeId, int limit, int page) {
        Map<String, Object> params = new ArrayMap<>();
        if (userId!=-1){
            params.put("userId", userId);
        }

        // limit and page are passed through without bounds checks. Together with episodeId they
        // select one page of reviews.
        params.put("episodeId", episodeId);
        params.put("limit", limit);
        params.put("page", page);
        // Logs the parameter map as JSON before the request.
        Log.e("TAG", "getAllReview: "+new Gson().toJson(params));
        return ApiManager.getInstance().apiService
                .getAllReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> deleteReview(int userId, int episodeId, int commentId) {
        Map<String, Object> params = new ArrayMap<>();
        if (userId!=-1){
            params.put("userId", userId);
        }

        // episodeId and commentId are always sent, and userId only when it is not -1.
        params.put("episodeId", episodeId);
        params.put("commentId", commentId);
        return ApiManager.getInstance().apiService
                .deleteReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> reportReview(int userId, int commentId) {
        Map<String, Object> params = new ArrayMap<>();
        // With userId -1 the map holds only commentId.
        if (userId!=-1){
            params.put("userId", userId);
        }

        params.put("commentId", commentId);
        return ApiManager.getInstance().apiService
                .reportReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> fabulousReview(int userId, int commentId, int likeType) {
        Map<String, Object> params = new ArrayMap<>();
        if (userId!=-1){
            params.put("userId", userId);
        }

        params.put("commentId", commentId);
        // likeType is forwarded as given, with no range check in this method.
        params.put("likeType", likeType);
        Log.e("TAG", "fabulousReview: "+new Gson().toJson(params));
        return ApiManager.getInstance().apiService
                .fabulousReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> statisticsReview(int type) {
        // Sends a single type field, and no userId is attached to this call.
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);

        return ApiManager.getInstance().apiService
                .statisticsReview(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> statisticsGift(int time) {
        Map<String, Object> params = new ArrayMap<>();
        // time is put as an int under the key time without conversion, so whatever unit the caller
        // uses reaches apiService unchanged.
        params.put("time", time);
        Log.e("TAG", "statisticsGift: "+new Gson().toJson(params));


        return ApiManager.getInstance().apiService
                .statisticsGift(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getGiftListData(int page, int limit) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("limit", limit);
        Log.e("TAG", "getGiftListData: "+new Gson().toJson(params));

        // The map step widens ResultBean<GiftListDataBean> to raw ResultBean, so the element type
        // is dropped from the returned Observable's signature.
        return ApiManager.getInstance().apiService
                .getGiftListData(params)
                .map(new Func1<ResultBean<GiftListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<GiftListDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getAlbumVideoSecondData(int page, int limit, int episodeId) {
        // Uses the same page, limit and episodeId map as getAlbumVideoDetailsData, but the
        // response is typed ResultBean<VideoPlaySecondDataBean> and widened to raw ResultBean,
        // whereas that method keeps its bean type.
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("limit", limit);
        params.put("episodeId", episodeId);
        Log.e("TAG", "getAlbumVideoSecondData: "+new Gson().toJson(params));

        return ApiManager.getInstance().apiService
                .getAlbumVideoSecondData(params)
                .map(new Func1<ResultBean<VideoPlaySecondDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<VideoPlaySecondDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getAdList(int position,int resourceId,int innerSite) {

        // position, resourceId and innerSite are all sent as given, with no -1 handling in this
        // method.
        Map<String, Object> params = new ArrayMap<>();
        params.put("position", position);
        params.put("resourceId", resourceId);
        params.put("innerSite", innerSite);
        return ApiManager.getInstance().apiService
                .getAdList(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());

    }

    @Override
    public Observable<ResultBean> getCompleteTaskData(int userId, int taskId) {
        Map<String, Object> params = new ArrayMap<>();
        // userId follows the -1 omission rule, and taskId is always sent. For example, userId -1
        // and taskId 4 send only {taskId=4}.
        if (userId!=-1){
            params.put("userId", userId);
        }
        params.put("taskId", taskId);
        Log.e("TAG", "getCompleteTaskData: "+new Gson().toJson(params));

        return ApiManager.getInstance().apiService
                .getCompleteTaskData(params)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.create());
    }
}
