/*
 * Wraps the short video requests: deleting videos, an access key, user, own, themed, liked,
 * recommended and followed video lists, comments and their likes, video likes, following a person
 * and reporting. Each method except getAccessKeyData builds a fresh parameter map (ArrayMap from
 * API 19, HashMap below) and either passes it straight to the ApiClient api or serializes it with
 * Gson into an application/json;charset=UTF-8 RequestBody. Every reply then runs through an
 * identity map and IoMainTransformer's transformer, so all methods return Observable<ResultBean>.
 * The class holds no fields, so calls are independent and can come in any order.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.ShortVideoContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *描述　　:短视频相关的网络接口数据
 */

public class ShortVideoModel implements ShortVideoContract.Model{
    /**
     * Sends the id of the video to the deleteVideo endpoint; whatever ResultBean comes back is
     * handed on unchanged.
     */
    @Override
    public Observable<ResultBean> deleteVideo(int id) {
        Map<String,Object> map;
        // android.util.ArrayMap is only in the platform from API 19, hence the HashMap fallback;
        // the keys sent do not depend on which map is chosen.
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("id",id);
        // The map goes to the api as is, not as a JSON body; id 42 is passed as {id=42}.
        return ApiClient.getInstance().api.deleteVideo(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    // Identity map: the item is returned untouched, and only the stream's declared
                    // type changes.
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // No parameters: the call only asks for the access key, and the reply, typed
        // ResultBean<AccessKeyDataBean>, is recast to raw ResultBean.
        return ApiClient.getInstance().api.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>,ResultBean>(){
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    /**
     * Lists one author's videos page by page; page and limit are forwarded without checks, so 0 or
     * negative values reach the request as they are.
     */
    @Override
    public Observable<ResultBean> getUserShortVideoList(int page, int limit, int authorId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        map.put("authorId",authorId);
        // Gson writes the boxed ints as JSON numbers, so page 2, limit 20, authorId 7 give a body
        // like {"page":2,"limit":20,"authorId":7}, with field order following the map's iteration
        // order.
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        // Same endpoint as getThemeShortVideoList; the two differ only in sending authorId instead
        // of themeId.
        return ApiClient.getInstance().api.getShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getOwnerShortVideoList(int page, int limit) {
       Map<String,Object> map;
       if(Build.VERSION.SDK_INT>=19){
           map = new ArrayMap<String,Object>();
       }else{
           map = new HashMap<String,Object>();
       }
        // Only page and limit are sent; no parameter here chooses whose videos come back.
        map.put("page",page);
        map.put("limit",limit);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getOwnerShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    /**
     * Sends the video id and the comment id together to the deleteSVComment endpoint as one JSON
     * body.
     */
    @Override
    public Observable<ResultBean> getDeleteSVCommentData(long videoId,int id) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // videoId is a long and id an int; both serialize as plain JSON numbers, e.g.
        // {"videoId":9000000000,"id":3}, so large video ids keep their full value.
        map.put("videoId",videoId);
        map.put("id",id);
        String data = new Gson().toJson(map);
        // The logged text is the same string used as the body, so the log shows exactly what is
        // sent.
        Log.e("TAG", "getDeleteSVCommentData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.deleteSVComment(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSVCommentListData(int page, int limit, int videoId, int authorId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        map.put("videoId",videoId);
        // page 1, limit 10, videoId 5 give the body {"page":1,"limit":10,"videoId":5}, in map
        // iteration order.
        String data = new Gson().toJson(map);
        Log.e("TAG", "getSVCommentListData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getSVCommentList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    /**
     * Builds the body from videoId, content and authorId; Gson serializes each by its boxed type.
     */
    @Override
    public Observable<ResultBean> getAddSVCommentData(long videoId, String content, int replyId, int authorId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Gson escapes quotes and other special characters in content, so free comment text still
        // yields a valid JSON body.
        map.put("videoId",videoId);
        map.put("content",content);
        map.put("authorId",authorId);
        String data = new Gson().toJson(map);
        Log.e("TAG","getAddSVCommentData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.addSVComment(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getLikeSVCommentData(long commentId, int like) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // This call passes the map itself rather than a JSON body; commentId 8 with like 1 sends
        // {commentId=8, like=1}.
        map.put("commentId",commentId);
        map.put("like",like);
        // Logging serializes the map separately; the api gets the map, not this string.
        Log.e("TAG","getLikeSVCommentData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.likeSVComment(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    /**
     * Asks getSVMySelfComment with only the video id; no user id is put in the body.
     */
    @Override
    public Observable<ResultBean> getSVMySelfCommentData(long videoId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Single-key body: videoId 5 becomes {"videoId":5}.
        map.put("videoId",videoId);
        String data = new Gson().toJson(map);
        Log.e("TAG","getSVMySelfCommentData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getSVMySelfComment(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getRecommendSVData(int page, int limit) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Recommendation paging only: no user or video filter is sent, just page and limit.
        map.put("page",page);
        map.put("limit",limit);
        String data = new Gson().toJson(map);
        Log.e("TAG","getRecommendSVData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getRecommendSV(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getThemeShortVideoList(int page, int limit, int themeId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // themeId selects the topic; the body has the same shape that
        // ShortVideoTopicModel.getTopicShortVideoList builds for the same endpoint.
        map.put("themeId",themeId);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    /**
     * The user id and paging values are forwarded unchanged, whatever numbering the caller uses.
     */
    @Override
    public Observable<ResultBean> getLikedShortVideoList(int page, int limit, int userId) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // userId is sent as a JSON number inside the body, e.g. {"page":1,"limit":20,"userId":12}.
        map.put("userId",userId);
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getLikedShortVideoList(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getLikeSVData(long videoId, int like) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // Like the comment like, this call passes the map itself; videoId is boxed as Long and
        // like as Integer.
        map.put("videoId",videoId);
        map.put("like",like);
        Log.e("TAG","getLikeSVData: "+new Gson().toJson(map) );
        return ApiClient.getInstance().api.likeSV(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSVFollowingListData(int page, int limit) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        map.put("page",page);
        map.put("limit",limit);
        // Page-only body for the following list: page 3, limit 10 give {"page":3,"limit":10}.
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.getSVFollowingList(requestBody)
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
        // followId goes as a map entry, not a JSON body;
        // ShortVideoPersonalPageModel.getFollowPersonData sends the identical request.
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

    /**
     * All three inputs are forwarded as text, without checks for null or empty values.
     */
    @Override
    public Observable<ResultBean> getReportSVData(String videoId, String reportType, String reportContent) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map = new ArrayMap<String,Object>();
        }else{
            map = new HashMap<String,Object>();
        }
        // All three values are Strings, so Gson quotes them: videoId "12" is sent as the JSON
        // string "12", not as the number the other video calls use.
        map.put("videoId",videoId);
        map.put("reportType",reportType);
        map.put("reportContent",reportContent);
        String data = new Gson().toJson(map);
        Log.e("TAG","getReportSVData: "+data );
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"),data);
        return ApiClient.getInstance().api.reportSV(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }
}
