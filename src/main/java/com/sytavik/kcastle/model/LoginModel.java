package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserEasyBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.LoginContract;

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
 * Some methods pass the map straight to the API and others send it as a JSON RequestBody. The
 * choice follows the endpoint each one calls.
 */
public class LoginModel implements LoginContract.Model {

    @Override
    public d_2<ResultBean> getEmilCodeData(String email) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("email", email);
        // This JSON string is used only for the log line below. The request itself is sent from
        // the map.
        String jsonString = new e_2().a(map);
        Log.e("TAG", "getEmilCodeData: " + jsonString);

        // The mapper widens ResultBean<String> to the raw ResultBean that the contract returns.
        // The payload is left untouched.
        return ApiClient.getInstance().api.sendEmailCode(map).a(new p<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getEmilLoginData(String email, String code) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("email", email);
        map.put("code", code);
        Log.e("TAG", "getEmilLoginData: " + email);

        return ApiClient.getInstance().api.emailLogin(map).a(new p<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * The os parameter is never used, because "os" is always sent as "Android". version is sent as
     * passed.
     */
    @Override
    public d_2<ResultBean> getFacebookLoginData(String thirdPartySource, String thirdPartyId, String userName, String imageUrl,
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
        // The serialised JSON goes both into the body and into the log. That includes email,
        // mobile and the third-party id.
        String jsonString = new e_2().a(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Log.e("TAG", "getFacebookLoginData: " + jsonString);

        return ApiClient.getInstance().api.facebookLogin(body).a(new p<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getMemberPendantListData() {

        return ApiClient.getInstance().api.getMemberPendantList().a(new p<ResultBean<List<MemberPendantDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<MemberPendantDataBean>> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * areaCode is sent under the key "zone".
     */
    @Override
    public d_2<ResultBean> getMobileCodeData(String areaCode, String mobile) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("zone", areaCode);
        map.put("mobile", mobile);
        String jsonString = new e_2().a(map);
        // This log prints the zone and mobile number, not a code.
        Log.e("TAG", "getMobileCodeData: " + jsonString);
        return ApiClient.getInstance().api.sendMobileCode(map).a(new p<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getMobileLoginData(String areaCode, String mobile, String verifyCode) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("zone", areaCode);
        map.put("mobile", mobile);
        map.put("verifyCode", verifyCode);
        // Only the zone and mobile are logged here. verifyCode stays out of the log.
        Log.e("TAG", "getMobileLoginData: " + areaCode + " " + mobile);
        return ApiClient.getInstance().api.mobileLogin(map).a(new p<ResultBean<UserEasyBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserEasyBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public d_2<ResultBean> getThirdPartyLoginData() {
        return ApiClient.getInstance().api.getThirdPartyLogin().a(new p<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean s) {
                return s;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * A userId of -1 sends an empty map, so no "userId" field reaches getUserInfo.
     */
    @Override
    public d_2<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        if (userId != -1) {
            map.put("userId", userId);
        }
        String jsonString = new e_2().a(map);
        Log.e("TAG", "getUserInfoData: " + jsonString);
        return ApiClient.getInstance().api.getUserInfo(map).a(new p<ResultBean<UserInfoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserInfoDataBean> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }

    /**
     * userId is sent under "zone" and mobileName under "mobile". These are the same keys
     * getMobileCodeData uses.
     */
    @Override
    public d_2<ResultBean> submitGoogleCodeData(String userId, String mobileName) {
        Map<String, Object> map = null;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }

        map.put("zone", userId);
        map.put("mobile", mobileName);
        String jsonString = new e_2().a(map);
        Log.e("TAG", "submitGoogleCodeData: " + jsonString);
        return ApiClient.getInstance().api.submitGoogleCode(map).a(new p<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> authResultBean) {
                return authResultBean;
            }
        }).a(IoMainTransformer.ioMainTransformer());
    }
}
