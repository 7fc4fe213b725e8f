/*
 * Prepares the publishing requests: upload authorization for images and videos, the short-video
 * theme list, and adding a short video by id. The video upload auth takes title, filename and
 * cover url in a map, while addShortVideo sends video id, theme and description as a JSON body.
 * The two no-argument calls only fetch. Results pass through unchanged as raw ResultBean and are
 * composed with IoMainTransformer.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PublishContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PublishModel implements PublishContract.Model {
    @Override
    public Observable<ResultBean> addShortVideo(String videoId, int videoType, String videoTitle) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("videoId", videoId);
        // videoType is sent as "themeId" and the title as "description". A call with id "v1", type
        // 3 and title "hi" serializes to three keys, including "themeId":3.
        map.put("themeId", videoType);
        map.put("description", videoTitle);
        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        return ApiClient.getInstance().api.addShortVideo(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getImageUploadAuth() {
        return ApiClient.getInstance().api.getImageUploadAuth().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getShortVideoThemeList() {
        return ApiClient.getInstance().api.shortVideoThemeList().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getVideoUploadAuth(String videoName, String videoUrl, String videoSelectImage) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The map keys rename the arguments: videoName becomes "title", videoUrl becomes
        // "filename" and videoSelectImage becomes "coverUrl". No JSON body is built here.
        map.put("title", videoName);
        map.put("filename", videoUrl);
        map.put("coverUrl", videoSelectImage);
        return ApiClient.getInstance().api.videoUploadAuth(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
