/*
 * Wraps two calls for the role home screen as RxJava Observables: a parameterless games list and
 * one IP's details. Both widen the typed result to a raw ResultBean with an identity map before
 * composing ResponseTransformer's transformer.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;

import api.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.GamesListDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.contract.RoleHomeContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class RoleHomeModel implements RoleHomeContract.Model {
    @Override
    public Observable<ResultBean> getGamesListData() {
        return ApiManager.getInstance().apiService.getGamesListData()
                .map(new Func1<ResultBean<List<GamesListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean GamesListDataBeanResultBean) {
                        return GamesListDataBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * kidId is sent under the key "id" in a Gson-built JSON body with content type
     * application/json;charset=UTF-8, with no -1 check. For example, kidId 5 gives the body
     * {"id":5}.
     */
    @Override
    public Observable<ResultBean> getIpDetailsData(int kidId) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("id",kidId);
        String params = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params);
        return ApiManager.getInstance().apiService.getIpDetails(body)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }
}
