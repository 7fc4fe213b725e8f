/*
 * Issues the requests a publish flow uses: image and video upload authorisation, the short-video
 * theme list, and adding a short video. getImageUploadAuth and getShortVideoThemeList send
 * nothing, getVideoUploadAuth passes its map directly, and addShortVideo serialises its map into a
 * UTF-8 JSON body. Every chain passes the ResultBean through unchanged and composes
 * ResponseTransformer.handleResult(); each request waits for the caller to subscribe.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PublishContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PublishModel implements PublishContract.Model {
    @Override
    public Observable<ResultBean> getImageUploadAuth() {
        return ApiManager.getInstance().apiService.getImageUploadAuth()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> addShortVideo(String videoId, int themeId, String description) {
        Map map=new ArrayMap();
        map.put("videoId",videoId);
        // themeId goes in as a boxed Integer and comes out as a JSON number, next to the string
        // fields videoId and description.
        map.put("themeId",themeId);
        map.put("description",description);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);

        return ApiManager.getInstance().apiService.addShortVideo(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getVideoUploadAuth(String title, String filename, String coverUrl) {
        // This is the only typed map in these models. The service receives title, filename and
        // coverUrl as given, with no null checks.
        Map<String, Object> map = new ArrayMap<>();
        map.put("title",title);
        map.put("filename",filename);
        map.put("coverUrl",coverUrl);
        return ApiManager.getInstance().apiService.getVideoUploadAuth(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getShortVideoThemeList() {
        // No parameters are sent, unlike the paged list calls in the personal center models.
        return ApiManager.getInstance().apiService.getShortVideoThemeList()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }


}
