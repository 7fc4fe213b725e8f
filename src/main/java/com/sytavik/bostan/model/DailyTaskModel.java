/*
 * Wraps the task and points endpoints: sign-in completion and state, task completion, the daily
 * task list, points records, user info, and two statistics calls. Every method builds an ArrayMap,
 * logs its Gson JSON, passes the map to the apiService from ApiManager.getInstance(), widens the
 * result to a raw ResultBean through an identity map, and composes
 * ResponseTransformer.handleResult(). Six methods take a userId and leave it out when it is -1.
 * The two statistics methods send only a type.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import manager.ApiManager;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.SignInListDataBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.DailyTaskContract;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import transformer.ResponseTransformer;

public class DailyTaskModel implements DailyTaskContract.Model {

    /**
     * A userId of -1 leaves the map empty, so the request carries no parameters at all.
     */
    @Override
    public Observable<ResultBean> completeSignInTaskData(int userId) {
       Map<String, Object> param = new ArrayMap<>();
       if (userId !=-1)
           param.put("userId",userId);

       Gson gson = new Gson();
       String strDevice = gson.toJson(param);
       Log.e("TAG", "completeSignInTaskData: " +strDevice );
       // The service result is typed as a list of SignInListDataBean, but callers see only a raw
       // ResultBean.
       return ApiManager.getInstance().apiService.completeSignInTask(param)
               .map(new Func1<ResultBean<List<SignInListDataBean>>, ResultBean>() {
                   @Override
                   public ResultBean call(ResultBean<List<SignInListDataBean>> resultBean) {
                       return resultBean;
                   }
               })
               .compose(ResponseTransformer.handleResult());
    }

    /**
     * taskId is always sent. With userId -1 and taskId 8, the map is {taskId=8}.
     */
    @Override
    public Observable<ResultBean> getCompleteTaskData(int userId, int taskId) {
        Map<String, Object> param = new ArrayMap<>();
        if (userId !=-1)
            param.put("userId",userId);
        param.put("taskId",taskId);

        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getCompleteTaskData: " +strDevice );
        return ApiManager.getInstance().apiService.completeTask(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * type is always sent, whatever the userId.
     */
    @Override
    public Observable<ResultBean> getDailyTaskListData(int userId, int type) {
        Map<String, Object> param = new ArrayMap<>();
        if (userId !=-1)
            param.put("userId",userId);
        param.put("type",type);

        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getDailyTaskListData: " +strDevice );
        return ApiManager.getInstance().apiService.getDailyTaskList(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * limit and page are put after userId. For example, userId 9, limit 10, page 2 gives
     * {userId=9, limit=10, page=2}.
     */
    @Override
    public Observable<ResultBean> getPointsRecordData(int userId, int limit, int page) {
        Map<String, Object> param = new ArrayMap<>();
        if (userId !=-1)
            param.put("userId",userId);
        param.put("limit",limit);
        param.put("page",page);

        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getPointsRecordData: " +strDevice );
        return ApiManager.getInstance().apiService.getPointsRecord(param)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Returns the state typed as ResultBean<Boolean> before it is widened; a userId of -1 sends an
     * empty map.
     */
    @Override
    public Observable<ResultBean> getSignInStateData(int userId) {
        Map<String, Object> param = new ArrayMap<>();
        if (userId !=-1)
            param.put("userId",userId);

        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getSignInStateData: " +strDevice );
        return ApiManager.getInstance().apiService.getSignInState(param)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<Boolean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * The same -1 rule applies, so getUserInfoData(-1) sends {} to getUserInfo.
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> param = new ArrayMap<>();
        if (userId !=-1)
            param.put("userId",userId);

        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "getUserInfoData: " +strDevice );
        return ApiManager.getInstance().apiService.getUserInfo(param)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<UserInfoDataBean> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * No user id is sent; the map holds only type, and the result is typed as ResultBean<String>
     * before widening.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("type",type);
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "statisticsIntegral: " +strDevice );
        return ApiManager.getInstance().apiService.statisticsIntegral(param)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    /**
     * Builds the same one-key {type} map as statisticsIntegral but calls statisticsTaskClick on
     * the service.
     */
    @Override
    public Observable<ResultBean> statisticsTaskClick(int type) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("type",type);
        Gson gson = new Gson();
        String strDevice = gson.toJson(param);
        Log.e("TAG", "statisticsTaskClick: " +strDevice );
        return ApiManager.getInstance().apiService.statisticsTaskClick(param)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> resultBean) {
                        return resultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
