package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AccessKeyDataBean;
import com.sytavik.kcastle.bean.ChildInfoDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.PersonalCenterContract;

import d.f.d.e_2;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import n.d_2;
import n.n.p;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests are sent either as a map or as a JSON body, depending on the endpoint.
 */
public class PersonalCenterModel implements PersonalCenterContract.Model {
    @Override
    public d_2<ResultBean> deleteChildInfoData(int childId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // childId is sent under the key "kidId".
        map.put("kidId", childId);
        String jsonString = new e_2().a(map);
        // The log tag text does not match this method's name. The JSON it prints comes from this
        // request's map.
        Log.e("TAG", "getCollectionListData: " + jsonString);
        return ApiClient.getInstance().api.deleteChildInfo(map).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getAccessKeyData() {
        return ApiClient.getInstance().api.accessKey().a(new p<ResultBean<AccessKeyDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<AccessKeyDataBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getAllChildInfoData(int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // With -1, allChildInfo receives an empty map.
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new e_2().a(map);
        Log.e("TAG", "getCollectionListData: " + jsonString);
        return ApiClient.getInstance().api.allChildInfo(map).a(new p<ResultBean<List<ChildInfoDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<ChildInfoDataBean>> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * A childId of -1 leaves "id" out of the body. The request then carries no child id. userId
     * follows the same -1 rule.
     */
    @Override
    public d_2<ResultBean> saveChildInfoData(int userId, String name, String birthday, String gender, String url, int childId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("name", name);
        map.put("birthday", birthday);
        map.put("gender", gender);
        // The image url goes out under the key "avater", spelled as written.
        map.put("avater", url);
        if (childId != -1) {
            map.put("id", childId);
        }

        String jsonString = new e_2().a(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getFacebookLoginData: " + jsonString);

        return ApiClient.getInstance().api.saveChildInfo(body).a(new p<ResultBean<ChildInfoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<ChildInfoDataBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * userName is sent under the key "userName2". gender is sent as an int, unlike the String
     * gender in saveChildInfoData.
     */
    @Override
    public d_2<ResultBean> saveUserInfoData(String userName, String birthday, String imageUrl, int gender) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("userName2", userName);
        map.put("birthday", birthday);
        map.put("imageUrl", imageUrl);
        map.put("gender", gender);
        String jsonString = new e_2().a(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "saveUserInfoData: " + jsonString);

        return ApiClient.getInstance().api.saveUserInfo(body).a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }
}
