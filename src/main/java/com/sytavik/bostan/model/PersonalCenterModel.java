/*
 * Handles the requests behind a personal center: saving the profile, listing, saving and deleting
 * child records, and fetching an access key. The save calls serialise their map with Gson and post
 * it as a UTF-8 JSON body, while the list and delete calls hand the map itself to the service.
 * Some int arguments use -1 to mean "not given", and those keys are left out of the map rather
 * than sent. Each chain widens the typed ResultBean to raw with a pass-through map and then
 * composes ResponseTransformer.handleResult().
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AccessKeyDataBean;
import com.sytavik.bostan.bean.ChildInfoDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.PersonalCenterContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class PersonalCenterModel implements PersonalCenterContract.Model {

    @Override
    public Observable<ResultBean> saveUserInfoData(String userName2, String birthday, String imageUrl, int gender) {
        Map map = new ArrayMap();
        map.put("userName2",userName2);
        map.put("birthday",birthday);
        map.put("imageUrl",imageUrl);
        // gender is an int here, so it serialises as a JSON number, whereas saveChildInfoData
        // sends gender as a string.
        map.put("gender",gender);
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        Log.e("TAG", "saveUserInfoData: "+JSONTbject );
        return ApiManager.getInstance().apiService.saveUserInfo(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getAllChildInfoData(int userId) {
        Map map = new ArrayMap();
        // With userId -1 the map stays empty, so getAllChildInfo receives no userId at all.
        if (userId!=-1){
            map.put("userId", userId);
        }
        Log.e("TAG", "getCollectionListData: " + new Gson().toJson(map));
        return ApiManager.getInstance().apiService.getAllChildInfo(map)
                .map(new Func1<ResultBean<List<ChildInfoDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> saveChildInfoData(int userId, String name, String birthday, String gender, String avater, int id) {
        Map map = new ArrayMap();
        // Both userId and id are optional. saveChildInfoData(-1, name, birthday, gender, avater,
        // -1) sends only the four string fields, while passing 5 and 9 instead adds userId 5 and
        // id 9.
        if (userId!=-1){
            map.put("userId",userId);
        }
        map.put("name",name);
        map.put("birthday",birthday);
        map.put("gender",gender);
        // The key is spelled avater, matching the parameter; renaming it changes the JSON field
        // the service receives.
        map.put("avater",avater);
        if (id!=-1){
            map.put("id",id);
        }
        String JSONTbject = new Gson().toJson(map);
        //把json类型的实体类穿在requestBody中，上传json数据，接口
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), JSONTbject);
        Log.e("TAG", "getFacebookLoginData: "+JSONTbject );
        return ApiManager.getInstance().apiService.saveChildInfo(requestBody)
                .map(new Func1<ResultBean<ChildInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> deleteChildInfoData(int kidId) {
        Map map = new ArrayMap();
        // kidId is always put, with no -1 check, so the caller must pass the id it means to
        // delete.
        map.put("kidId", kidId);
        Log.e("TAG", "getCollectionListData: " + new Gson().toJson(map));
        return ApiManager.getInstance().apiService.deleteChildInfo(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }

    @Override
    public Observable<ResultBean> getAccessKeyData() {
        // Takes no arguments; it is the same getAccessKey call as in PersonalFeedbackModel,
        // returned as a fresh Observable.
        return ApiManager.getInstance().apiService.getAccessKey()
                .map(new Func1<ResultBean<AccessKeyDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean tResultBean) {
                        return tResultBean;
                    }
                })
                .compose(ResponseTransformer.handleResult());
    }
}
