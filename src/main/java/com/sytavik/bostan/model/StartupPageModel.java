/*
 * Builds the startup requests: ad lists, an app-identifier lookup, location abbreviations, member
 * pendants, an action list, ad-statistics submission and last-login reporting. Each call passes an
 * ArrayMap, or nothing, to ApiManager.getInstance().api. The typed result is widened to raw
 * ResultBean and ResponseTransformer.create() is composed on. A userId of -1 is treated as absent
 * and left out of the map.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;
import android.util.Log;

import network.ApiManager;

import transformer.ResponseTransformer;

import com.google.gson.Gson;
import com.sytavik.bostan.bean.AdListDataBean;
import com.sytavik.bostan.bean.LocationAbbreviationDataBean;
import com.sytavik.bostan.bean.MemberPendantDataBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.TitiAdActionDataBean;
import com.sytavik.bostan.contract.StartupPageContract;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class StartupPageModel implements StartupPageContract.Model {
    /**
     * position is the only field. The response is a list of AdListDataBean, exposed to callers
     * only as the raw type.
     */
    @Override
    public Observable<ResultBean> getADListData(int position) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("position", position);
        Log.e("TAG", "getADListData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.getAdList(map).map(new Func1<ResultBean<List<AdListDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<AdListDataBean>> listResultBean) {
                return listResultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * The appkey argument is sent under the key "appIdentifier".
     */
    @Override
    public Observable<ResultBean> getEncryDat(String appkey) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("appIdentifier", appkey);
        Log.e("TAG", "getEncryDat: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.getEncryptData(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * These calls take no input. The identity Func1 only widens the typed response so it fits
     * Observable<ResultBean>.
     */
    @Override
    public Observable<ResultBean> getLocationAbbreviationData() {
        return ApiManager.getInstance().api.getLocationAbbreviation().map(new Func1<ResultBean<LocationAbbreviationDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<LocationAbbreviationDataBean> listResultBean) {
                return listResultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getMemberPendantListData() {
        return ApiManager.getInstance().api.getMemberPendantList().map(new Func1<ResultBean<List<MemberPendantDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<MemberPendantDataBean>> listResultBean) {
                return listResultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> getTitiActionListData() {
        return ApiManager.getInstance().api.getTitiActionList().map(new Func1<ResultBean<List<TitiAdActionDataBean>>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<List<TitiAdActionDataBean>> listResultBean) {
                return listResultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    /**
     * adType goes out under the key "adPosition", and adId stays a string. For example, episodeId
     * 5, adType 2, adId "a1" and businessType 1 give "episodeId":5, "adPosition":2, "adId":"a1",
     * "businessType":1.
     */
    @Override
    public Observable<ResultBean> submitADStatisticsData(int episodeId, int adType, String adId, int businessType) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("episodeId", episodeId);
        map.put("adPosition", adType);
        map.put("adId", adId);
        map.put("businessType", businessType);
        Log.e("TAG", "submitADStatisticsData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.submitAdStatistics(map).map(new Func1<ResultBean<String>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<String> stringResultBean) {
                return stringResultBean;
            }
        }).compose(ResponseTransformer.create());
    }

    @Override
    public Observable<ResultBean> submitLastLoginData(int userId) {
        Map<String, Object> map = new ArrayMap<>();
        // With userId -1 the map stays empty, so the log shows {} and the request is still sent
        // with no fields.
        if (userId != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "submitLastLoginData: " + new Gson().toJson(map));
        return ApiManager.getInstance().api.submitLastLogin(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean resultBean) {
                return resultBean;
            }
        }).compose(ResponseTransformer.create());
    }
}
