/*
 * Submits user feedback and fetches a user's feedback list, both as Gson-built JSON bodies posted
 * through the shared ApiManager service. It also fetches an access key, which takes no arguments.
 * Each chain passes its ResultBean through unchanged to widen the type, then composes
 * ResponseTransformer.handleResult().
 */
package com.sytavik.bostan.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalFeedbackContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PersonalFeedbackModel implements PersonalFeedbackContract.Model  {

    @Override
    public Observable<ResultBean> getFeedbackData(int userId, String content, String imageUrl, String email) {
        Map map = new ArrayMap();
        // -1 leaves userId out of the body; any other value, including 0, is sent.
        if (userId!=-1){
            map.put("userId", userId);
        }
        map.put("content",content);
        map.put("imageUrl",imageUrl);
        map.put("email",email);
        // platform is the integer 2, the same for every submission regardless of the arguments.
        map.put("platform",2);
        // userModel joins Build.BRAND and Build.MODEL with a comma, so brand b and model m give
        // "b,m". mobileSystem takes the Android release string from Build.VERSION.RELEASE.
        map.put("userModel",Build.BRAND+","+Build.MODEL);
        map.put("mobileSystem",Build.VERSION.RELEASE);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        Log.e("TAG", "getFeedbackData: "+JSONTbject );
        return ApiManager.getInstance().apiService.submitFeedback(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getMyFeedbackListData(int page, int limit, int userId) {
            Map map = new ArrayMap();
            map.put("page",page);
            map.put("limit",limit);
            // Unlike getFeedbackData, userId is always added here, so -1 would be sent as is.
            map.put("userId",userId);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        Log.e("TAG", "getMyFeedbackListData: "+JSONTbject );
        // The body carries page, limit and userId as JSON numbers.
        return ApiManager.getInstance().apiService.getMyFeedbackList(requestBody)
                    .map(new Func1<ResultBean, ResultBean>() {
                        @Override
                        public ResultBean call(ResultBean tResultBean) {
                            return tResultBean;
                        }
                    })
                    .compose(ResponseTransformer.handleResult());
        }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // Same getAccessKey request as PersonalCenterModel.getAccessKeyData; each call builds a
        // new Observable.
        return ApiManager.getInstance().apiService.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
