/*
 * Builds the short-video requests: feeds, comments, likes, follows, reports, deletion and an
 * access-key fetch. Each method takes one of two paths. Some hand an ArrayMap straight to the api
 * method. The rest serialize the map with Gson and wrap the JSON in an OkHttp RequestBody of type
 * application/json;charset=UTF-8. On both paths an identity Func1 widens the response to raw
 * ResultBean and ResponseTransformer.create() is composed on. The class keeps no fields, so calls
 * are independent of one another.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.ShortVideoContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class ShortVideoModel implements ShortVideoContract.Model {
    /**
     * The int id is the only field and goes out under key "id" in a map passed directly to the api
     * method.
     */
    @Override
    public Observable<ResultBean> deleteVideo(int data) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("id", data);
        return ApiManager.getInstance().api.deleteVideo(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * This call needs no input. The typed ResultBean<AccessKeyDataBean> is returned unchanged but
     * as a raw ResultBean, so callers must cast the payload back.
     */
    @Override
    public Observable<ResultBean> getAccessKeyData() {
        return ApiManager.getInstance().api.getAccessKey().map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<AccessKeyDataBean> accessKeyDataBeanResultBean) {
                return accessKeyDataBeanResultBean;
            }
        }).compose(ResponseTransformer.create());

    }

    /**
     * Gson writes the long videoId and int authorId as JSON numbers and content as a JSON string.
     * For example, videoId 42, content "hi" and authorId 7 yield a body with those three keys. Key
     * order follows ArrayMap's iteration order, not the order of the put calls.
     */
    @Override
    public Observable<ResultBean> getAddSVCommentData(long videoId, String content, int replyId, int authorId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        map.put("content", content);
        map.put("authorId", authorId);
        // The JSON string is built once and used for both the log line and the body, so the log
        // shows exactly what is sent.
        String json = new Gson().toJson(map);
        Log.e("TAG", "getAddSVCommentData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.addShortVideoComment(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * commentId travels under key "id" next to videoId. For example, videoId 42 and commentId 9
     * give "videoId":42 and "id":9 in the body.
     */
    @Override
    public Observable<ResultBean> getDeleteSVCommentData(long videoId, int commentId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        map.put("id", commentId);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getDeleteSVCommentData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.deleteShortVideoComment(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The target user's id is sent as "followId", not "userId". ShortVideoPersonalPageModel builds
     * this same request.
     */
    @Override
    public Observable<ResultBean> getFollowPersonData(long userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("followId", userId);
        Log.e("TAG", "getFollowPersonData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.followPerson(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * like is passed through as given. The code does no range check, so any int the caller
     * supplies reaches the api method under "like", next to "commentId".
     */
    @Override
    public Observable<ResultBean> getLikeSVCommentData(long commentId, int like) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("commentId", commentId);
        map.put("like", like);
        Log.e("TAG", "getLikeSVCommentData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.likeShortVideoComment(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * Same shape as the comment like, but keyed by videoId and sent through likeShortVideo as a
     * plain map rather than a JSON body.
     */
    @Override
    public Observable<ResultBean> getLikeSVData(long videoId, int like) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        map.put("like", like);
        Log.e("TAG", "getLikeSVData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.likeShortVideo(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * pageNum and pageSize go out under the keys "page" and "limit", the same keys the other paged
     * calls use. userId keeps its own name in the body.
     */
    @Override
    public Observable<ResultBean> getLikedShortVideoList(int pageNum, int pageSize, int userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("userId", userId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getLikedShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * Only page and limit are in the body; no user id is added for this list.
     */
    @Override
    public Observable<ResultBean> getOwnerShortVideoList(int page, int limit) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", limit);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getOwnerShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * For example, pageNum 1 and pageSize 10 produce the logged body {"page":1,"limit":10}.
     */
    @Override
    public Observable<ResultBean> getRecommendSVData(int pageNum, int pageSize) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getRecommendSVData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getRecommendShortVideos(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * All three arguments are strings and are written as JSON strings. A videoId such as "42"
     * therefore goes out quoted, unlike the numeric videoId in the comment and like calls.
     */
    @Override
    public Observable<ResultBean> getReportSVData(String videoId, String type, String content) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        map.put("reportType", type);
        map.put("reportContent", content);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getReportSVData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.reportShortVideo(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The body holds page, limit and videoId. Here videoId is an int, while the other comment
     * calls take a long. Gson writes both as plain numbers.
     */
    @Override
    public Observable<ResultBean> getSVCommentListData(int page, int limit, int videoId, int replyId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("videoId", videoId);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getSVCommentListData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoCommentList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * Same page-and-limit body as the recommend feed, sent to the following-list endpoint and
     * without logging.
     */
    @Override
    public Observable<ResultBean> getSVFollowingListData(int page, int limit) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("limit", limit);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getFollowingShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The body has a single field, videoId.
     */
    @Override
    public Observable<ResultBean> getSVMySelfCommentData(long videoId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("videoId", videoId);
        String json = new Gson().toJson(map);
        Log.e("TAG", "getSVMySelfCommentData: " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getMySelfShortVideoComment(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * Uses the same getShortVideoList method as getUserShortVideoList. The two differ only in
     * sending themeId instead of authorId. For example, themeId 3, page 1, limit 10 gives
     * "page":1, "limit":10, "themeId":3.
     */
    @Override
    public Observable<ResultBean> getThemeShortVideoList(int pageNum, int pageSize, int themeId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("themeId", themeId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The userId argument is sent under the key "authorId", which is what separates this list from
     * the theme list on the shared endpoint.
     */
    @Override
    public Observable<ResultBean> getUserShortVideoList(int pageNum, int pageSize, int userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageNum);
        map.put("limit", pageSize);
        map.put("authorId", userId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiManager.getInstance().api.getShortVideoList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

}
