/*
 * Sends user feedback, fetches the user's feedback list, and fetches an access key. Feedback and
 * the list both go out as JSON bodies built from a map. The feedback body also adds device details
 * read from android.os.Build.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalFeedbackContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalFeedbackModel implements PersonalFeedbackContract.Model {


    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // No parameters; the AccessKeyDataBean-typed response is widened to raw ResultBean.
        return ApiClient.getInstance().api.accessKey().map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<AccessKeyDataBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFeedbackData(int userId, String email, String content, String mediaUrl) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // A userId of -1 leaves the key out of the feedback body, while the list request below
        // sends userId whatever its value.
        if (userId != -1) {
            map.put("userId", userId);
        }

        map.put("content", email);
        map.put("imageUrl", content);
        map.put("email", mediaUrl);
        // platform is sent as the constant number 2. userModel joins Build.BRAND and Build.MODEL
        // with a comma, so brand A and model B give "A,B", and mobileSystem carries
        // Build.VERSION.RELEASE.
        map.put("platform", 2);
        map.put("userModel", (Build.BRAND + "," + Build.MODEL));
        map.put("mobileSystem", Build.VERSION.RELEASE);
        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getFeedbackData: " + jsonString);

        return ApiClient.getInstance().api.feedback(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMyFeedbackListData(int page, int limit, int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("page", page);
        map.put("limit", limit);
        // page, limit and userId are all sent; page 1, limit 10 and userId 4 serialize to three
        // numeric keys.
        map.put("userId", userId);
        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getMyFeedbackListData: " + jsonString);

        return ApiClient.getInstance().api.myFeedbackList(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
