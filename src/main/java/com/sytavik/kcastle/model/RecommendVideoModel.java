/*
 * Turns the recommend-video screen's requests into Observables of raw ResultBean through the
 * shared ApiClient, and holds no fields, so calls need no set order. Most methods pick an ArrayMap
 * on KITKAT and later or a HashMap below it, fill it from the arguments, and leave out any id
 * whose argument is the -1 sentinel. Many then log the map as JSON before calling one api
 * endpoint. A few endpoints take no parameters and skip the map. getSVFollowingListData alone
 * sends its values as a JSON RequestBody rather than a map.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.CategoriesListDataBean;
import com.sytavik.kcastle.bean.DialogueListDataBean;
import com.sytavik.kcastle.bean.InvestigationBean;
import com.sytavik.kcastle.bean.PropagandaWindowDataBean;
import com.sytavik.kcastle.bean.RecommendVideoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.TopicBean;
import com.sytavik.kcastle.bean.UpdateBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RecommendVideoContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Each method builds a parameter map, calls one endpoint on the shared ApiClient, passes the
 * response through an identity mapping that only widens the generic ResultBean to raw ResultBean,
 * and applies IoMainTransformer. Every call returns a fresh, unsubscribed Observable built from these
 * steps, so nothing is sent until the caller subscribes.
 */
public class RecommendVideoModel implements RecommendVideoContract.Model {

    /**
     * 获取推荐视频
     * @param page 当前页数
     * @param limit 一页展示数据量
     * */
    @Override
    public Observable<ResultBean> getRecommendVideoData(int page, int limit,String userBirth,int userKids,int familyId) {

        // ArrayMap is a compact map available from KITKAT (API 19), and older releases get a
        // HashMap instead. The two iterate keys in different orders, so logged JSON key order can
        // vary by device. The same selection opens most methods in this class.
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);
        // birthday goes in only when three checks pass: familyId is not -1, userKids is not -1,
        // and userBirth is neither null nor empty. familyId and userKids only gate this and are
        // never sent themselves. For example, familyId -1 with a non-empty userBirth still leaves
        // birthday out, so the map holds just page and limit.
        if (familyId!=-1&&!TextUtils.isEmpty(userBirth)&&userKids!=-1)paramsMap.put("birthday",userBirth);
        // The map is serialized with Gson only for this log line; the request itself receives the
        // map, not the JSON.
        Log.e("TAG", "getRecommendVideoData: "+new Gson().toJson(paramsMap) );
        // getRecommendVideo receives the map itself, not the JSON string built for the log line.
        return ApiClient.getInstance().api.getRecommendVideo(paramsMap)
                .map(new Func1<ResultBean<RecommendVideoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<RecommendVideoDataBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取视频分类数据
     * */
    @Override
    public Observable<ResultBean> getCategoriesVideoData() {


        // This endpoint takes no parameters, so no map is built and the call goes straight to
        // getCategories.
        return ApiClient.getInstance().api.getCategories()
                .map(new Func1<ResultBean<CategoriesListDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<CategoriesListDataBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取主题视频数据
     * */
    @Override
    public Observable<ResultBean> getTopicVideoData() {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // getTopicVideo takes no arguments. Its ResultBean carries a List of TopicBean and is
        // widened to raw ResultBean without being read.
        return ApiClient.getInstance().api.getTopicVideo()
                .map(new Func1<ResultBean<List<TopicBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<TopicBean>> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取IP数据
     * */
    @Override
    public Observable<ResultBean> getIPListData() {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }

        new Gson().toJson(paramsMap);

        // Nothing is put into the map, so getIPList receives an empty map. The endpoint already
        // returns raw ResultBean, so the map step changes neither type nor value.
        return ApiClient.getInstance().api.getIPList(paramsMap)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取意见操作冒泡数据
     * */
    @Override
    public Observable<ResultBean> getFeedbackUnreadData(long userId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // userId is a long and is boxed as a Long. Gson writes it as a plain number in the log
        // line.
        paramsMap.put("userId",userId);
        Log.e("TAG", "getFeedbackUnreadData: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.getFeedbackUnread(paramsMap)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean bean) {

                        return bean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * Requests a page of the following list. page and limit are always included, with no sentinel
     * check. For page 2 and limit 20 the body text is {"page":2,"limit":20}, with key order
     * following the chosen map.
     */
    @Override
    public Observable<ResultBean> getSVFollowingListData(int page, int limit) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);

        // This endpoint takes a JSON body instead of a parameter map, so the map is serialized
        // with Gson and wrapped as UTF-8 JSON.
        String json = new Gson().toJson(paramsMap);
        // OkHttp encodes the JSON string with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);

        return ApiClient.getInstance().api.getSVFollowingList(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean bean) {
                        return bean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取新内容提醒
     * */
    @Override
    public Observable<ResultBean> getUpdateTip(String version) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // version is stored exactly as given, with no null or empty check, and nothing is logged
        // for this call.
        paramsMap.put("version",version);

        return ApiClient.getInstance().api.getUpdateTip(paramsMap)
                .map(new Func1<ResultBean<UpdateBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<UpdateBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());

    }

    /**
     * Calls statisticsDailyActiveUsers with no parameters and passes its ResultBean<String>
     * through unchanged.
     */
    @Override
    public Observable<ResultBean> statisticsDailyActiveUsers() {

        return ApiClient.getInstance().api.statisticsDailyActiveUsers()
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * type is always sent and logged. No sentinel applies, so a type of -1 would reach the server
     * as -1.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("type",type);
        Log.e("TAG", "statisticsIntegral: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.statisticsIntegral(paramsMap)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 统计活动入口点击量
     * */
    @Override
    public Observable<ResultBean> statisticsActivityEntrance() {

        // No parameters are sent. The ResultBean<String> reply is returned as raw ResultBean.
        return ApiClient.getInstance().api.statisticsActivityEntrance()
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {


                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 统计主题
     * */
    @Override
    public Observable<ResultBean> statisticsTopic(int topicId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // topicId is always put, with no -1 check, unlike the userId-based calls below.
        paramsMap.put("topicId",topicId);
        Log.e("TAG", "statisticsTopic: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.statisticsTopic(paramsMap)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取是否已经参加活动了
     * */
    @Override
    public Observable<ResultBean> getIsJoinActivity(int userId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }

        // A userId of -1 counts as absent and the key is left out. The logged JSON is then {} and
        // the request carries no parameters at all.
        if (userId!=-1)paramsMap.put("userId",userId);

        Log.e("TAG", "getIsJoinActivity: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.getIsJoinActivity(paramsMap)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Boolean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取签到状态
     * */
    @Override
    public Observable<ResultBean> getSignInStateData(int userId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }

        // Same -1 rule as getIsJoinActivity. The map is either empty or holds only userId.
        if (userId!=-1)paramsMap.put("userId",userId);

        Log.e("TAG", "getSignInStateData: "+new Gson().toJson(paramsMap));

        return ApiClient.getInstance().api.getSignInState(paramsMap)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Boolean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 签到参加活动
     * */
    @Override
    public Observable<ResultBean> getToJoinActivity(int userId, int kidId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }

        // userId follows the -1 rule, but kidId on the next line is always put. With userId -1 and
        // kidId 5 the logged map is {"kidId":5}. With kidId -1, the value -1 itself is sent.
        if (userId!=-1)paramsMap.put("userId",userId);
        paramsMap.put("kidId",kidId);

        Log.e("TAG", "getToJoinActivity: "+new Gson().toJson(paramsMap));
        return ApiClient.getInstance().api.joinActivity(paramsMap)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 统计广告数据
     * */
    @Override
    public Observable<ResultBean> submitADStatisticsData(int seasonId, int adType, String adAbbreviation,int userId) {

        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // The map keys differ from the argument names: seasonId is sent as episodeId, adType as
        // adPosition, adAbbreviation as adId, and userId as businessType. All four are put without
        // checks.
        paramsMap.put("episodeId",seasonId);
        paramsMap.put("adPosition",adType);
        paramsMap.put("adId",adAbbreviation);
        paramsMap.put("businessType",userId);

        Log.e("TAG", "submitADStatisticsData: "+new Gson().toJson(paramsMap));
        return ApiClient.getInstance().api.submitADStatistics(paramsMap)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> stringResultBean) {

                        return stringResultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());

    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // userId is left out when -1, so a -1 call logs {} and asks getUserInfo with no
        // parameters.
        if (userId!=-1)paramsMap.put("userId",userId);
        Log.e("TAG", "getUserInfoData: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.getUserInfo(paramsMap).
                map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<UserInfoDataBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取宣传弹窗
     */
    @Override
    public Observable<ResultBean> getPropagandaWindow(int page, int limit) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // page and limit are always sent as given, with no range check.
        paramsMap.put("page",page);
        paramsMap.put("limit",limit);
        Log.e("TAG", "getPropagandaWindow: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.getPropagandaWindow(paramsMap).
                map(new Func1<ResultBean<PropagandaWindowDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<PropagandaWindowDataBean> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取对话列表
     */
    @Override
    public Observable<ResultBean> getDialogueListData(int userId, int curKidId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // Each id is checked on its own. userId 7 with curKidId -1 sends only userId, logged as
        // {"userId":7}. Both at -1 give an empty map.
        if (userId!=-1)paramsMap.put("userId",userId);
        if (curKidId!=-1)paramsMap.put("kidId",curKidId);
        Log.e("TAG", "getDialogueListData: "+new Gson().toJson(paramsMap));
        return ApiClient.getInstance().api.getDialogueList(paramsMap).
                map(new Func1<ResultBean<List<DialogueListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<DialogueListDataBean>> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取第二对话列表
     */
    @Override
    public Observable<ResultBean> getDialogueListSecondData() {
        // getDialogueListSecond takes no parameters. Its list reply is widened like
        // getDialogueListData's.
        return ApiClient.getInstance().api.getDialogueListSecond().
                map(new Func1<ResultBean<List<DialogueListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<DialogueListDataBean>> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 提交搜索行为
     */
    @Override
    public Observable<ResultBean> manageSearchBehaviorData(int type,String userId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        paramsMap.put("behaviorType",type);
        // userId arrives as a String and is parsed only for the -1 comparison. The String itself
        // goes into the map, so Gson logs it quoted, as in {"behaviorType":1,"userId":"7"}.
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text. That
        // happens before any Observable exists, so the caller gets the exception directly rather
        // than through onError.
        if (Integer.parseInt(userId)!=-1)paramsMap.put("userId",userId);
        Log.e("TAG", "manageSearchBehaviorData: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.manageSearchBehavior(paramsMap).
                map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * 获取调查问卷
     */
    @Override
    public Observable<ResultBean> getInvestigation() {
        // getInvestigation takes no parameters. The List of InvestigationBean is passed through
        // untouched.
        return ApiClient.getInstance().api.getInvestigation().
                map(new Func1<ResultBean<List<InvestigationBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<InvestigationBean>> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }
    /**
     * 提交对话
     */
    @Override
    public Observable<ResultBean> manageDialogueData(String type,String userId) {
        Map<String, Object> paramsMap;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            paramsMap = new ArrayMap<>();
        }else {
            paramsMap = new HashMap<>();
        }
        // The type argument is sent under the key dialogue.
        paramsMap.put("dialogue",type);
        // Same parse-then-put rule as manageSearchBehaviorData: the String userId is stored and
        // logged quoted. Input that is not an integer throws before the request is built.
        if (Integer.parseInt(userId)!=-1)paramsMap.put("userId",userId);
        Log.e("TAG", "ManageDialogueData: "+new Gson().toJson(paramsMap) );
        return ApiClient.getInstance().api.manageDialogue(paramsMap).
                map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {

                        return resultBean;
                    }
                }).compose(IoMainTransformer.ioMainTransformer());
    }

}
