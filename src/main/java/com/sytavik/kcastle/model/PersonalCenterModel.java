/*
 * Handles the child-profile and user-profile requests of the personal center, plus an access-key
 * fetch. The delete and list calls pass a map straight to the API, while the two save calls
 * serialize their fields to a JSON RequestBody. saveChildInfoData sends "id" only when childId is
 * not -1, so one method covers records both with and without an id. Every result passes through
 * unchanged, widened to raw ResultBean, and is composed with IoMainTransformer; no state is kept.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ChildInfoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterContract;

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

public class PersonalCenterModel implements PersonalCenterContract.Model {
    @Override
    public Observable<ResultBean> deleteChildInfoData(int childId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The child's id is sent under the key "kidId".
        map.put("kidId", childId);
        // The JSON is built only for the log line; deleteChildInfo receives the map.
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getCollectionListData: " + jsonString);
        return ApiClient.getInstance().api.deleteChildInfo(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // No parameters; the response is typed with AccessKeyDataBean before being widened.
        return ApiClient.getInstance().api.accessKey().map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<AccessKeyDataBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getAllChildInfoData(int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // With userId -1 the map is empty and the log shows {}; otherwise it holds just userId.
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getCollectionListData: " + jsonString);
        return ApiClient.getInstance().api.allChildInfo(map).map(new Func1<ResultBean<List<ChildInfoDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<ChildInfoDataBean>> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> saveChildInfoData(int userId, String name, String birthday, String gender, String url, int childId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // Both ids use -1 to mean "not given". userId 5 with childId -1 sends userId and the four
        // profile fields but no "id", and childId 3 adds "id":3. The photo url travels under the
        // key "avater".
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("name", name);
        map.put("birthday", birthday);
        map.put("gender", gender);
        map.put("avater", url);
        if (childId != -1) {
            map.put("id", childId);
        }

        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getFacebookLoginData: " + jsonString);

        return ApiClient.getInstance().api.saveChildInfo(body).map(new Func1<ResultBean<ChildInfoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<ChildInfoDataBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> saveUserInfoData(String userName, String birthday, String imageUrl, int gender) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The name goes under "userName2". Gender is an int here, so Gson writes it as a JSON
        // number, whereas the child save sends gender as a string.
        map.put("userName2", userName);
        map.put("birthday", birthday);
        map.put("imageUrl", imageUrl);
        map.put("gender", gender);
        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "saveUserInfoData: " + jsonString);

        return ApiClient.getInstance().api.saveUserInfo(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
