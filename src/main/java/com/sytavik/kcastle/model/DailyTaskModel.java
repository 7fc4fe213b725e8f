/*
 * Builds requests for sign-in, task completion, the daily task list, points records, sign-in
 * state, user info and two statistics counters, each returned as an Observable of ResultBean. Each
 * method fills a fresh map and logs it as JSON. A userId of -1 means the key is left out. The map
 * is passed to the api from the ApiClient singleton, the typed response is widened to raw
 * ResultBean, and IoMainTransformer is applied last. The methods keep no state, so their order of
 * calls is up to the caller.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.SignInListDataBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.DailyTaskContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class DailyTaskModel implements DailyTaskContract.Model {
    @Override
    public Observable<ResultBean> completeSignInTaskData(int userId) {
        Map<String, Object> map;
        // ArrayMap exists only from API level 19, so HashMap is the fallback; the entries sent are
        // identical.
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // With userId -1 the map stays empty, so completeSignInTaskData(-1) sends no parameters at
        // all.
        if (userId != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "completeSignInTaskData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.completeSignInTask(map)
                .map(new Func1<ResultBean<List<SignInListDataBean>>,ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getCompleteTaskData(int userId, int taskId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        // taskId is always sent; only the user id is optional, so (-1, 8) sends just taskId=8.
        map.put("taskId", taskId);
        Log.e("TAG", "getCompleteTaskData: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.completeTask(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getDailyTaskListData(int userId, int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        // type is always put, even when userId is dropped.
        map.put("type", type);
        Log.e("TAG", "getDailyTaskListData: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.getDailyTaskList(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getPointsRecordData(int userId, int limit, int page) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // For example, getPointsRecordData(-1, 20, 2) sends limit=20 and page=2 with no userId.
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("limit", limit);
        map.put("page", page);
        Log.e("TAG", "getPointsRecordData: "+ new Gson().toJson(map));

        return ApiClient.getInstance().api.getPointsRecord(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getSignInStateData(int userId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "getSignInStateData: "+ new Gson().toJson(map));
        return ApiClient.getInstance().api.getSignInState(map)
                .map(new Func1<ResultBean<Boolean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "getUserInfoData: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // No user id is sent for this counter; the request holds only the type, so
        // statisticsIntegral(2) sends type=2.
        map.put("type", type);
        Log.e("TAG", "statisticsIntegral: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.statisticsIntegral(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> statisticsTaskClick(int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT>=19) {
            map = new ArrayMap<String, Object>();
        }else {
            map = new HashMap<String, Object>();
        }
        // Same map shape as statisticsIntegral, but it goes to the statisticsTaskClick endpoint
        // instead.
        map.put("type", type);
        Log.e("TAG", "statisticsTaskClick: "+new Gson().toJson(map));
        return ApiClient.getInstance().api.statisticsTaskClick(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
