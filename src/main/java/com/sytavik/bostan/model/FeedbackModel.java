/*
 * Wraps the feedback endpoints for posting a reply, completing a feedback, getting an access key
 * and listing replies. Each method calls the apiService from ApiManager.getInstance(), widens the
 * typed result to a raw ResultBean through an identity map, and composes
 * ResponseTransformer.handleResult(). Replies go out as a Gson-serialized JSON body. The other
 * calls that take parameters pass a map directly.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.MessageListBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.FeedbackContract;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class FeedbackModel implements FeedbackContract.Model {
    /**
     * All five fields are put with no -1 or null checks, so whatever the caller passes is
     * serialized into the body.
     */
    @Override
    public Observable<ResultBean> addReplyData(int feedbackId,int userId,String userName,String content,int contentType) {
        Map<String,Object> param = new ArrayMap<>();
        param.put("feedbackId",feedbackId);
        param.put("userId",userId);
        param.put("userName",userName);
        param.put("content",content);
        param.put("contentType",contentType);
        Gson gson = new Gson();
        String strParam = gson.toJson(param);
        // The body carries an explicit UTF-8 JSON media type; the log line after it prints the
        // same text that is sent.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strParam);
        Log.e("TAG", "addReplyData: "+strParam );
        return ApiManager.getInstance().apiService.addReply(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Both ids are always sent, with no -1 check, so a -1 from the caller reaches the server as
     * is.
     */
    @Override
    public Observable<ResultBean> complateFeedBack(int userId,int feedbackId) {

        Map<String, Object> param = new ArrayMap<>();
        param.put("userId", userId);
        param.put("feedbackId", feedbackId);
        return ApiManager.getInstance().apiService.completeFeedback(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Takes no parameters; the result is typed as ResultBean<AccessKeyDataBean> before it is
     * widened.
     */
    @Override
    public Observable<ResultBean> getAccessKeyData() {
        return ApiManager.getInstance().apiService.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<AccessKeyDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Builds the same {userId, feedbackId} map as complateFeedBack but calls getFeedbackReplyList,
     * whose result is typed as MessageListBean.
     */
    @Override
    public Observable<ResultBean> getFeedbackReplyList(int userId, int feedbackId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("userId", userId);
        param.put("feedbackId", feedbackId);
        return ApiManager.getInstance().apiService.getFeedbackReplyList(param)
                .map(new Func1<ResultBean<MessageListBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<MessageListBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
