/*
 * Builds the login-flow requests: verification codes and logins by email or mobile, a third-party
 * login, member pendant and third-party login lookups with no arguments, a user-info fetch and a
 * Google code submission. Most methods put their arguments into a map and hand it to the matching
 * ApiClient method; only the Facebook login sends a serialized RequestBody. Each typed result is
 * widened to raw ResultBean by a pass-through mapper, so every method returns the same Observable
 * type the contract declares, and is then composed with IoMainTransformer. The class holds no
 * state.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.LoginContract;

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

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<ResultBean> getEmilCodeData(String email) {
        Map<String, Object> map = null;
        // On API level 19 and above the lighter ArrayMap is used, otherwise HashMap, since
        // android.util.ArrayMap does not exist before that level.
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("email", email);
        // The JSON string is built only for the log line below; the request itself is made from
        // the map.
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getEmilCodeData: " + jsonString);

        // The mapper returns its argument, so its only effect is to change the declared type from
        // ResultBean<String> to raw ResultBean to match the method's return type.
        return ApiClient.getInstance().api.sendEmailCode(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getEmilLoginData(String email, String code) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("email", email);
        map.put("code", code);
        // Only the email is logged; the code is sent in the map but not written to the log.
        Log.e("TAG", "getEmilLoginData: " + email);

        // The API method types a login response as ResultBean<UserEasyBean>; the mapper drops that
        // type parameter.
        return ApiClient.getInstance().api.emailLogin(map).map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFacebookLoginData(String thirdPartySource, String thirdPartyId, String userName, String imageUrl,
                                                String mobile, String email, String gender, String os, String version) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("thirdPartySource", thirdPartySource);
        map.put("thirdPartyId", thirdPartyId);
        map.put("userName", userName);
        map.put("imageUrl", imageUrl);
        map.put("mobile", mobile);
        map.put("email", email);
        map.put("gender", gender);
        map.put("version", version);
        map.put("os", "Android");
        // Unlike the code and email or mobile logins, which pass the map itself, this call
        // serializes all nine keys to JSON and sends them as the request body.
        String jsonString = new Gson().toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getFacebookLoginData: " + jsonString);

        return ApiClient.getInstance().api.facebookLogin(body).map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMemberPendantListData() {

        // No request parameters; the response is typed as a list of MemberPendantDataBean and is
        // widened to raw ResultBean like the others.
        return ApiClient.getInstance().api.getMemberPendantList().map(new Func1<ResultBean<List<MemberPendantDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<MemberPendantDataBean>> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMobileCodeData(String areaCode, String mobile) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The area code travels under the key "zone", next to the plain mobile number.
        map.put("zone", areaCode);
        map.put("mobile", mobile);
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getMobileCodeData: " + jsonString);
        return ApiClient.getInstance().api.sendMobileCode(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMobileLoginData(String areaCode, String mobile, String verifyCode) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("zone", areaCode);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        // Only the area code and number reach the log; verifyCode is sent in the map but not
        // logged.
        Log.e("TAG", "getMobileLoginData: " + areaCode + " " + mobile);
        return ApiClient.getInstance().api.mobileLogin(map).map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getThirdPartyLoginData() {
        return ApiClient.getInstance().api.getThirdPartyLogin().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // With userId -1 the map stays empty, so the log shows {} and getUserInfo receives an
        // empty map; userId 12 gives a single entry "userId":12.
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "getUserInfoData: " + jsonString);
        return ApiClient.getInstance().api.getUserInfo(map).map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserInfoDataBean> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> submitGoogleCodeData(String userId, String mobileName) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }

        map.put("zone", userId);
        map.put("mobile", mobileName);
        String jsonString = new Gson().toJson(map);
        Log.e("TAG", "submitGoogleCodeData: " + jsonString);
        // The response carries a String payload, which the mapper widens to raw ResultBean.
        return ApiClient.getInstance().api.submitGoogleCode(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
