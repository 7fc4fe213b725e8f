/*
 * Builds the login screen's requests. Each method packs its arguments into a map and hands it to
 * the shared ApiManager service, either as the map itself or as a JSON request body, then returns
 * the resulting Observable. After the service call, every chain does the same two steps. First, a
 * map passes each ResultBean through unchanged, which turns the typed ResultBean<T> stream into
 * the raw ResultBean that the LoginContract.Model signatures return. Second, it composes
 * ResponseTransformer.handleResult(). No method here subscribes, so no request starts until the
 * caller subscribes to the returned Observable. The class keeps no state between calls.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.MemberPendantDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserEasyBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.LoginContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<ResultBean> getEmilCodeData(String email) {
        // ArrayMap is raw-typed here, so keys and values go in as Object. The map is passed as is
        // to getEmailCode rather than serialised into a body.
        Map map = new ArrayMap();
        map.put("email",email);
        // The Gson dump only feeds the log line; the request itself still receives the map object,
        // not this string.
        Log.e("TAG", "getEmilCodeData: "+new Gson().toJson(map) );
        return ApiManager.getInstance().apiService.getEmailCode(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getEmilLoginData(String email,String code) {
        Map map = new ArrayMap();
        map.put("email",email);
        map.put("code",code);
        // Email and code travel together in one map. Nothing here checks either for null or empty,
        // so whatever the caller passes is sent.
        return ApiManager.getInstance().apiService.emailLogin(map)
                .map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getFacebookLoginData(String thirdPartySource, String thirdPartyId, String userName, String imageUrl, String mobile, String email, String gender, String os, String version) {
        Map map = new ArrayMap();
        map.put("thirdPartySource",thirdPartySource);
        map.put("thirdPartyId",thirdPartyId);
        map.put("userName",userName);
        map.put("imageUrl",imageUrl);
        map.put("mobile",mobile);
        map.put("email",email);
        map.put("gender",gender);
        map.put("version",version);
        map.put("os","Android");
        // Unlike the email and mobile calls, this one serialises the map to JSON and posts it as
        // the body, so each key becomes a top-level JSON field.
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        Log.e("TAG", "getFacebookLoginData: "+JSONTbject );
        return ApiManager.getInstance().apiService.thirdPartyLogin(requestBody)
                .map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getMemberPendantListData() {
        // Takes no arguments and sends no map. The response is typed as a list of
        // MemberPendantDataBean before being widened to raw ResultBean.
        return ApiManager.getInstance().apiService.getMemberPendantList()
                .map(new Func1<ResultBean<List<MemberPendantDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getMobileCodeData(String zone,String mobile) {
        // zone and mobile go in as separate entries. For zone "44" and mobile "7000000", the
        // logged JSON holds both keys with those string values.
        Map map = new ArrayMap();
        map.put("zone", zone);
        map.put("mobile", mobile);
        Log.e("TAG", "getMobileCodeData: " + new Gson().toJson(map));
        return ApiManager.getInstance().apiService.getMobileCode(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getMobileLoginData(String zone,String mobile, String verifyCode) {
        Map map = new ArrayMap();
        map.put("zone",zone);
        map.put("mobile",mobile);
        map.put("verifyCode",verifyCode);
        // The code is sent under the key verifyCode here, but under code in getEmilLoginData, so
        // the key must match the endpoint being called.
        return ApiManager.getInstance().apiService.mobileLogin(map)
                .map(new Func1<ResultBean<UserEasyBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getThirdPartyLoginData() {
        return ApiManager.getInstance().apiService.getThirdPartyLoginData()
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map map = new ArrayMap();
        // -1 means no userId. getUserInfoData(-1) leaves the map empty and logs {}, while
        // getUserInfoData(42) sends userId 42.
        if (userId!=-1){
            map.put("userId", userId);
        }
        Log.e("TAG", "getUserInfoData: " + new Gson().toJson(map));
        return ApiManager.getInstance().apiService.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> submitGoogleCodeData(String zone, String mobile) {
        Map map = new ArrayMap();
        map.put("zone", zone);
        map.put("mobile", mobile);
        Log.e("TAG", "submitGoogleCodeData: " + new Gson().toJson(map));
        // Sends the same zone and mobile map as getMobileCodeData, but to submitGoogleCode.
        return ApiManager.getInstance().apiService.submitGoogleCode(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
