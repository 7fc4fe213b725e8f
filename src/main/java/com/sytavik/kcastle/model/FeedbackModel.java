/*
 * Builds requests for adding a reply to a feedback thread, completing a feedback item, fetching an
 * access key and listing a thread's replies, each returned as an Observable of ResultBean. Reply
 * data goes as a JSON request body, and the other parameterised calls pass a plain map to the api
 * from the ApiClient singleton. No -1 sentinel is checked, so every argument is sent as given.
 * Each typed response is widened to raw ResultBean and IoMainTransformer is applied last.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.MessageListBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.FeedbackContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackModel implements FeedbackContract.Model {
    @Override
    public Observable<ResultBean> addReplyData(int feedbackId, int userId, String userName, String content, int contentType) {
        Map<String, Object> map;
        // ArrayMap requires API level 19; HashMap is the fallback with the same entries.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Every field is put unconditionally, so a userId of -1 or a null userName is still passed
        // to Gson along with the rest.
        map.put("feedbackId", feedbackId);
        map.put("userId", userId);
        map.put("userName", userName);
        map.put("content", content);
        map.put("contentType", contentType);
        // The JSON string is built once and used for both the request body and the log line, so
        // the log shows exactly the body text sent.
        String json= new Gson().toJson(map);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.e("TAG", "addReplyData: " + json);
        return ApiClient.getInstance().api.addReply(jsonBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> complateFeedBack(int userId, int feedbackId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Both ids are always sent, even -1; there is no optional key here.
        map.put("userId",userId);
        map.put("feedbackId",feedbackId);
        return ApiClient.getInstance().api.completeFeedback(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // No arguments are taken; the AccessKeyDataBean-typed response is widened to raw
        // ResultBean.
        return ApiClient.getInstance().api.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFeedbackReplyList(int userId, int feedbackId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // userId and feedbackId are both always put, with no sentinel check.
        map.put("userId",userId);
        map.put("feedbackId",feedbackId);
        return ApiClient.getInstance().api.getFeedbackReplyList(map)
                .map(new Func1<ResultBean<MessageListBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
