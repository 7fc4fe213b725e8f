/*
 * Wraps the video-playback screen's server requests: play counting, episode and album details,
 * reviews with their likes, reports and deletion, gift lists, collect status, ad lists and ad
 * statistics, access keys and task completion. Most methods put their arguments into a fresh
 * String-keyed map and call the matching method on the api of the ApiClient singleton. Each reply
 * passes through an identity map, and the shared IoMainTransformer is applied. addReview alone
 * turns its map into a JSON RequestBody instead of passing the map. Throughout, a userId or kidId
 * of -1 means "none" and that key is left out; the class holds no fields, so calls are
 * independent.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.GiftListDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoBean;
import com.sytavik.kcastle.bean.VideoPlayDataBean;
import com.sytavik.kcastle.bean.VideoPlaySecondDataBean;
import com.sytavik.kcastle.contract.VideoPlayContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoPlayModel implements VideoPlayContract.Model {
    @Override
    public Observable<ResultBean> getVideoInfo(String id) {
        // The id goes straight to the api method without a map. The map step only widens
        // ResultBean<VideoBean> to the raw ResultBean.
        return ApiClient.getInstance().api.getVideoInfo(id)
                .map(new Func1<ResultBean<VideoBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<VideoBean> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> playCount(String videoId, int episodeId, int type, String shareType, String playTime, int userId) {
        Map<String, Object> map;
        // android.util.ArrayMap is available only from API 19 (KITKAT), so older devices get a
        // HashMap instead. The rest of each method depends only on the Map interface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // These key strings are exactly what the request carries. This method writes "videoid" in
        // lowercase while collect writes "videoId", so renaming either one changes what is sent.
        map.put("videoid", videoId);
        map.put("episodeId", episodeId);
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("type", type);
        // Only type 1 adds playTime and only type 3 adds shareType; any other type sends neither.
        // For example, type 3 with shareType "s" and userId -1 sends videoid, episodeId, type 3
        // and shareType, and playTime is dropped even if one was passed.
        if (type == 1) {
            map.put("playTime", playTime);
        }
        if (type == 3) {
            map.put("shareType", shareType);
        }
        Log.e("TAG", "playCount: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.playCount(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<VideoPlayDataBean> getAlbumVideoDetailsData(int page, int limit, int episodeId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        map.put("episodeId", episodeId);
        Log.e("TAG", "getAlbumVideoDetailsData: " + new Gson().toJson(map));
        // This method returns VideoPlayDataBean itself, not wrapped in ResultBean, and the
        // identity map keeps that type. Callers therefore handle a different reply shape than from
        // getAlbumVideoSecondData, which sends the same three keys.
        return ApiClient.getInstance().api.getAlbumVideoDetails(map)
                .map(new Func1<VideoPlayDataBean, VideoPlayDataBean>() {
                    @Override
                    public VideoPlayDataBean call(VideoPlayDataBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAlbumVideoSecondData(int page, int limit, int episodeId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        map.put("episodeId", episodeId);
        Log.e("TAG", "getAlbumVideoSecondData: " + new Gson().toJson(map));
        // This uses the same page, limit and episodeId map as getAlbumVideoDetailsData but a
        // different api method. Here the typed ResultBean<VideoPlaySecondDataBean> is widened to
        // the raw ResultBean.
        return ApiClient.getInstance().api.getAlbumVideoSecond(map)
                .map(new Func1<ResultBean<VideoPlaySecondDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<VideoPlaySecondDataBean> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // Takes no parameters; the map step only widens ResultBean<AccessKeyDataBean> to the raw
        // ResultBean.
        return ApiClient.getInstance().api.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<AccessKeyDataBean> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> addReview(String commentContent, int userId, int episodeId, int kidId, int type, String commentSpeech, int speechTime) {

        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // userId and kidId are checked separately. For example, userId 5 with kidId -1 sends
        // userId but no kidId key.
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("episodeId", episodeId);
        if (kidId != -1) {
            map.put("kidId", kidId);
        }

        map.put("type", type);
        // type 1 is a text comment, otherwise a voice comment
        if (type == 1) {
            map.put("commentContent", commentContent);
        } else {
            map.put("commentSpeech", commentSpeech);
            map.put("speechTime", speechTime);
        }
        // The map is serialized with Gson into one JSON string and wrapped as a RequestBody with
        // content type application/json;charset=UTF-8. A text review then goes out as one body
        // such as {"userId":5,"episodeId":9,"type":1,"commentContent":"hi"}. Unlike most other
        // methods, nothing is logged here.
        Gson gson = new Gson();
        String content =gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), content);
        return ApiClient.getInstance().api.addReview(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAllReview(int userId, int episodeId, int limit, int page) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // A userId of -1 leaves the key out while episodeId, limit and page are always sent. page
        // and limit are not range-checked, so zero or negative values reach the api as given.
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("episodeId", episodeId);
        map.put("limit", limit);
        map.put("page", page);
        Log.e("TAG", "getAllReview: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.getAllReviews(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMySelfReview(int userId, int episodeId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The map always carries episodeId. userId is added only when it is not -1, so
        // getMySelfReview(-1, 9) sends just {"episodeId":9}.
        map.put("episodeId", episodeId);
        if (userId != -1) {
            map.put("userId", userId);
        }
        return ApiClient.getInstance().api.getMySelfReviews(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> fabulousReview(int userId, int commentId, int likeType) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        // commentId and likeType are always sent, with likeType passed through unchecked. userId
        // follows the same -1 rule as the other methods.
        map.put("commentId", commentId);
        map.put("likeType", likeType);
        Log.e("TAG", "fabulousReview: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.fabulousReview(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> statisticsReview(int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The only parameter is type, sent unchanged and without logging.
        map.put("type", type);
        return ApiClient.getInstance().api.statisticsReview(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> deleteReview(int userId, int episodeId, int commentId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // With userId -1 the request carries only episodeId and commentId.
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("episodeId", episodeId);
        map.put("commentId", commentId);
        return ApiClient.getInstance().api.deleteReview(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> statisticsGift(int time) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // time is sent as the int it was given, with no conversion or range check.
        map.put("time", time);
        Log.e("TAG", "statisticsGift: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.statisticsGift(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getGiftListData(int page, int limit) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // page and limit are passed through unchecked, with no default applied for zero.
        map.put("page", page);
        map.put("limit", limit);
        Log.e("TAG", "getGiftListData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.getGiftList(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getEpisodeDetails(int episodeId, int userId, int kidId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // episodeId is always sent, while userId and kidId are each left out when -1.
        // getEpisodeDetails(9, -1, -1) therefore sends only {"episodeId":9}.
        map.put("episodeId", episodeId);
        if (userId != -1) {
            map.put("userId", userId);
        }
        if (kidId != -1) {
            map.put("kidId", kidId);
        }
        return ApiClient.getInstance().api.getEpisodeDetails(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> collect(int episodeId, int userId, int kidId, int collectStatus, String videoId, int videoVector) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("episodeId", episodeId);
        if (userId != -1) {
            map.put("userId", userId);
        }
        if (kidId != -1) {
            map.put("kidId", kidId);
        }
        // collectStatus, videoId and videoVector are always put, whatever values the caller
        // passes.
        map.put("collectStatus", collectStatus);
        map.put("videoId", videoId);
        map.put("videoVector", videoVector);
        Log.e("TAG", "getAlbumVideoDetailsData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.collect(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCensusAdList(int episodeId, int adPosition, String adId, int businessType) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // These are the same keys, sent to the same api method, as
        // StartupPageModel.submitADStatisticsData. Here the parameter names already match the key
        // names, nothing is logged, and the reply is treated as a raw ResultBean.
        map.put("episodeId", episodeId);
        map.put("adPosition", adPosition);
        map.put("adId", adId);
        map.put("businessType", businessType);
        return ApiClient.getInstance().api.submitAdStatistics(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAdList(int position, int resourceId, int innerSite) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // This calls getVideoAdList with position, resourceId and innerSite, all always sent. It
        // is a different endpoint from the startup screen's getStartupAdList, which takes only
        // position.
        map.put("position", position);
        map.put("resourceId", resourceId);
        map.put("innerSite", innerSite);
        return ApiClient.getInstance().api.getVideoAdList(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCompleteTaskData(int userId, int taskId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        // taskId is always sent; only userId is dropped when it is -1.
        map.put("taskId", taskId);
        Log.e("TAG", "getCompleteTaskData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.getCompleteTask(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> reportReview(int userId, int commentId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        // commentId is always sent, and userId follows the -1 rule. No log line is written for
        // this request.
        map.put("commentId", commentId);
        return ApiClient.getInstance().api.reportReview(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
