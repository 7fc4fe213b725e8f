/*
 * Wraps the recommendation screen's backend calls as RxJava Observables: recommended videos,
 * categories, topics, dialogue lists, user and sign-in state, activity joining, feedback counts,
 * update tips and several statistics pings. Each method builds a fresh parameter map on the
 * calling thread and leaves out ids passed as -1. Most methods also log that map as JSON before
 * handing it to the apiService of the ApiManager singleton. Every returned stream goes through the
 * same two steps: an identity map that widens the typed ResultBean to a raw ResultBean, then
 * ResponseTransformer's transformer. No state is kept between calls, so the methods can be called
 * in any order.
 */
package com.sytavik.bostan.model;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import api.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.CategoriesListDataBean;
import com.sytavik.bostan.bean.DialogueListDataBean;
import com.sytavik.bostan.bean.InvestigationBean;
import com.sytavik.bostan.bean.PropagandaWindowDataBean;
import com.sytavik.bostan.bean.RecommendVideoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.TopicBean;
import com.sytavik.bostan.bean.UpdateBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.RecommendVideoContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class RecommendVideoModel implements RecommendVideoContract.Model {
    /**
     * page and limit are sent on every call. birthday joins them only when kidId and gender are
     * both not -1 and birthday is non-empty, and kidId and gender themselves never go into the
     * map. For example, kidId -1 with a non-empty birthday yields only page and limit, while kidId
     * 3, gender 1 and a non-empty birthday also adds the birthday key. TextUtils.isEmpty treats
     * null and the empty string alike, so a null birthday also drops the key.
     */
    @Override
    public Observable<ResultBean> getRecommendVideoData(int page, int limit, String birthday,int kidId,int gender) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("page",page);
        map.put("limit",limit);
        if(kidId != -1 && !TextUtils.isEmpty(birthday)&&gender != -1){
            map.put("birthday",birthday);
        }
        // The map is serialised with Gson only for this error-level log line.
        // android.util.ArrayMap orders keys by their hash codes, so the logged key order can
        // differ from the order of the put calls.
        Log.e("TAG", "getRecommendVideoData: "+new Gson().toJson(map) );
        // The Func1 returns its argument unchanged. It turns the Observable of a typed ResultBean
        // into an Observable of raw ResultBean, so that
        // ResponseTransformer.<ResultBean>transformer() fits the declared return type. Every
        // method in this document repeats this pair of steps.
        return ApiManager.getInstance().apiService.getRecommendVideo(map)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean recommendVideoDataBeanResultBean) {
                return recommendVideoDataBeanResultBean;
            }
        }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Takes no parameters; the categories list goes through the same identity map and transformer
     * as the other calls.
     */
    @Override
    public Observable<ResultBean> getCategoriesVideoData() {
        return ApiManager.getInstance().apiService.getCategories()
                .map(new Func1<ResultBean<CategoriesListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean categoriesListDataBeanResultBean) {
                        return categoriesListDataBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId arrives as a String and must parse as an int: null or non-numeric text makes
     * Integer.parseInt throw NumberFormatException here, to the caller, before any Observable
     * exists. When it parses to anything but -1, the original string is put rather than the parsed
     * int, so "42" is sent as the string "42" alongside dialogue, while "-1" sends dialogue alone.
     */
    @Override
    public Observable<ResultBean> manageDialogueData(String dialogue,String userId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("dialogue",dialogue);
        if(Integer.parseInt(userId) != -1){
            map.put("userId",userId);
        }
        Log.e("TAG", "ManageDialogueData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.manageDialogue(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Either id may be left out: userId -1 and kidId -1 together send an empty map, and userId 7
     * with kidId -1 sends only userId.
     */
    @Override
    public Observable<ResultBean> getDialogueListData(int userId,int kidId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        if(kidId != -1){
            map.put("kidId",kidId);
        }
        Log.e("TAG", "getDialogueListData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getDialogueList(map)
                .map(new Func1<ResultBean<List<DialogueListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean DialogueListDataBeanResultBean) {
                        return DialogueListDataBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * The caller's package name is sent under the key "type".
     */
    @Override
    public Observable<ResultBean> getShowStatusData(String pkgname) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("type",pkgname);
        Log.e("TAG", "getShowStatusData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getShowStatus(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Fetches the topic list with no request parameters; the map step types the payload as a list
     * of TopicBean.
     */
    @Override
    public Observable<ResultBean> getTopicVideoData() {
        Map<String,Object> map = new ArrayMap<>();
        return ApiManager.getInstance().apiService.getTopicVideo()
                .map(new Func1<ResultBean<List<TopicBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean topicVideoDataBeanResultBean) {
                        return topicVideoDataBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Returns the same DialogueListDataBean list type as getDialogueListData, but no user or kid
     * id is sent with this request.
     */
    @Override
    public Observable<ResultBean> getDialogueListSecondData() {
        return ApiManager.getInstance().apiService.getDialogueListSecond()
                .map(new Func1<ResultBean<List<DialogueListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean DialogueListDataBeanResultBean) {
                        return DialogueListDataBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Takes no parameters; the map step types the payload as a list of InvestigationBean.
     */
    @Override
    public Observable<ResultBean> getInvestigation() {
        return ApiManager.getInstance().apiService.getInvestigation()
                .map(new Func1<ResultBean<List<InvestigationBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean investigationBeanResultBean) {
                        return investigationBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Sends a daily-active-user statistic with no parameters; the ResultBean<String> typing on the
     * map step marks the payload as a String.
     */
    @Override
    public Observable<ResultBean> statisticsDailyActiveUsers() {
        return ApiManager.getInstance().apiService.statisticsDailyActiveUsers()
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * topicId is sent unconditionally, with no -1 check, so a -1 id is posted as is.
     */
    @Override
    public Observable<ResultBean> statisticsTopic(int topicId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("topicId",topicId);
        Log.e("TAG", "statisticsTopic: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.statisticsTopic(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Takes no parameters and follows the same pattern as statisticsDailyActiveUsers.
     */
    @Override
    public Observable<ResultBean> statisticsActivityEntrance() {
        return ApiManager.getInstance().apiService.statisticsActivityEntrance()
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * type is always sent and logged; RedeemModel and RedeemShopModel build the same request.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("type",type);
        Log.e("TAG", "statisticsIntegral: "+new Gson().toJson(map));
        return ApiManager.getInstance().apiService.statisticsIntegral(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Sends an empty map to the IP list endpoint, so the request carries no parameters.
     */
    @Override
    public Observable<ResultBean> getIPListData() {
        Map<String,Object> map = new ArrayMap<>();
        String params = new Gson().toJson(map);

        return ApiManager.getInstance().apiService.getIpList(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * With userId -1 the request carries an empty map; the ResultBean<Boolean> typing on the map
     * step marks the payload as a Boolean.
     */
    @Override
    public Observable<ResultBean> getIsJoinActivity(int userId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        Log.e("TAG", "getIsJoinActivity: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.isJoinActivity(map)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * All four values are sent on every call with no sentinel check; adId is a String and the
     * other three are ints.
     */
    @Override
    public Observable<ResultBean> submitADStatisticsData(int episodeId, int adPosition, String adId, int businessType) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("episodeId",episodeId);//剧集id
        map.put("adPosition",adPosition);//广告位
        map.put("adId",adId);//广告id
        map.put("businessType",businessType);
        Log.e("TAG", "submitADStatisticsData: "+new Gson().toJson(map));
        return ApiManager.getInstance().apiService.submitAdStatistics(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * page and limit go in as given; nothing here checks their range, so a value such as 0 reaches
     * the server unchanged.
     */
    @Override
    public Observable<ResultBean> getPropagandaWindow(int page, int limit) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("page",page);//页数
        map.put("limit",limit);//每页条数
        Log.e("TAG", "getPropagandaWindow: "+new Gson().toJson(map));
        return ApiManager.getInstance().apiService.getPropagandaWindow(map)
                .map(new Func1<ResultBean<PropagandaWindowDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Unlike most calls in this class, the parameters go out as a JSON request body with content
     * type application/json;charset=UTF-8 rather than as a map. pageSize is sent under the key
     * "limit", so page 2 with pageSize 20 yields a body holding page 2 and limit 20.
     */
    @Override
    public Observable<ResultBean> getSVFollowingListData(int page, int pageSize) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("page",page);//第几页
        map.put("limit",pageSize);//每页条数
        String params = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.getSvFollowingList(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call( ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId is dropped when it is -1, but kidId is always sent, even when it is -1.
     */
    @Override
    public Observable<ResultBean> getToJoinActivity(int userId,int kidId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        map.put("kidId",kidId);
        Log.e("TAG", "getToJoinActivity: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.toJoinActivity(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId here is a long and is put without any -1 check, so every call sends it.
     */
    @Override
    public Observable<ResultBean> getFeedbackUnreadData(long userId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("userId",userId);
        Log.e("TAG", "getFeedbackUnreadData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getFeedbackUnread(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * Same userId rule as getSignInStateData: userId is omitted when it is -1, which leaves an
     * empty map.
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        Log.e("TAG", "getUserInfoData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId is sent unless it is -1; the map step types the payload as a Boolean.
     */
    @Override
    public Observable<ResultBean> getSignInStateData(int userId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        Log.e("TAG", "getSignInStateData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getSignInState(map)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * behaviorType is always sent. userId follows the same String rule as manageDialogueData: it
     * must parse as an int, or the call throws NumberFormatException before returning, and "-1"
     * leaves it out.
     */
    @Override
    public Observable<ResultBean> manageSearchBehaviorData(int behaviorType, String userId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("behaviorType",behaviorType);
        if(Integer.parseInt(userId) != -1){
            map.put("userId",userId);
        }
        Log.e("TAG", "manageSearchBehaviorData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.manageSearchBehavior(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * The version string goes out under the key "version" and, unlike most calls here, is not
     * logged.
     */
    @Override
    public Observable<ResultBean> getUpdateTip(String versionNumber) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("version",versionNumber);
        return ApiManager.getInstance().apiService.updateTip(map)
                .map(new Func1<ResultBean<UpdateBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBeanResultBean) {
                        return resultBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());

    }

}
