package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PublishContract;

import d.f.d.e_2;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import n.d_2;
import n.n.p;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Only addShortVideo sends a JSON body. getVideoUploadAuth passes its map directly, and the other
 * two calls take no arguments.
 */
public class PublishModel implements PublishContract.Model {
    @Override
    public d_2<ResultBean> addShortVideo(String videoId, int videoType, String videoTitle) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("videoId", videoId);
        // videoType is sent as "themeId" and videoTitle as "description".
        map.put("themeId", videoType);
        map.put("description", videoTitle);
        String jsonString = new e_2().a(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);

        return ApiClient.getInstance().api.addShortVideo(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getImageUploadAuth() {
        return ApiClient.getInstance().api.getImageUploadAuth().a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getShortVideoThemeList() {
        return ApiClient.getInstance().api.shortVideoThemeList().a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * The video name, file and cover go out under "title", "filename" and "coverUrl".
     */
    @Override
    public d_2<ResultBean> getVideoUploadAuth(String videoName, String videoUrl, String videoSelectImage) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("title", videoName);
        map.put("filename", videoUrl);
        map.put("coverUrl", videoSelectImage);
        return ApiClient.getInstance().api.videoUploadAuth(map).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }
}
