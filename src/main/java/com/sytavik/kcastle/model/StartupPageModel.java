/*
 * Builds the request parameters for the startup screen's server calls and returns each reply as an
 * RxJava Observable. Methods that take arguments put them into a fresh String-keyed map and log
 * that map as JSON. Every method then calls the matching method on the api of the ApiClient
 * singleton, passes the reply through an identity map, and applies the shared IoMainTransformer.
 * The class has no fields, so the methods keep no state between calls and can be called in any
 * order.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;
import android.util.Log;

import com.sytavik.kcastle.bean.AdListDataBean;
import com.sytavik.kcastle.bean.LocationAbbreviationDataBean;
import com.sytavik.kcastle.bean.MemberPendantDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.TitiAdActionDataBean;
import com.sytavik.kcastle.contract.StartupPageContract;

import com.google.gson.Gson;
import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class StartupPageModel implements StartupPageContract.Model {


    @Override
    public Observable<ResultBean> getEncryDat(String appIdentifier) {
        Map<String, Object> map;
        // android.util.ArrayMap exists only from API 19 (KITKAT), so older devices fall back to
        // HashMap. Both are Maps, so the code after this branch and the api call behave the same
        // either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        map.put("appIdentifier", appIdentifier);
        // This logs at error level under the tag "TAG", for example {"appIdentifier":"abc"}. It
        // runs as soon as the method is called, before anything subscribes to the returned
        // Observable.
        Log.e("TAG", "getEncryDat: " + new Gson().toJson(map));
        // The map step hands back the same response object unchanged. The api already returns a
        // raw ResultBean, so this step has no effect here.
        return ApiClient.getInstance().api.getEncryptData(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getMemberPendantListData() {
        return ApiClient.getInstance().api.getMemberPendantList()
                .map(new Func1<ResultBean<List<MemberPendantDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<MemberPendantDataBean>> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getTitiActionListData() {
        return ApiClient.getInstance().api.getTitiActionList()
                .map(new Func1<ResultBean<List<TitiAdActionDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<TitiAdActionDataBean>> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getLocationAbbreviationData() {
        // The map step widens ResultBean<LocationAbbreviationDataBean> to the raw ResultBean and
        // does nothing else.
        return ApiClient.getInstance().api.getLocationAbbreviation()
                .map(new Func1<ResultBean<LocationAbbreviationDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<LocationAbbreviationDataBean> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> submitLastLoginData(int userId) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // A userId of -1 means no user. In that case the key is left out and an empty map {} is
        // sent, whereas submitLastLoginData(42) sends {"userId":42}.
        if (userId != -1) {
            map.put("userId", userId);
        }
        Log.e("TAG", "submitLastLoginData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.submitLastLogin(map)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getADListData(int position) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // position is always sent, and any int is passed through unchecked.
        map.put("position", position);
        Log.e("TAG", "getADListData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.getStartupAdList(map)
                .map(new Func1<ResultBean<List<AdListDataBean>>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<List<AdListDataBean>> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> submitADStatisticsData(int episodeId, int position, String adId, int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            map = new ArrayMap<>();
        } else {
            map = new HashMap<>();
        }
        // The position argument is sent under "adPosition" and type under "businessType".
        // VideoPlayModel.getCensusAdList posts these same four keys to the same submitAdStatistics
        // endpoint.
        map.put("episodeId", episodeId);
        map.put("adPosition", position);
        map.put("adId", adId);
        map.put("businessType", type);
        Log.e("TAG", "submitADStatisticsData: " + new Gson().toJson(map));
        return ApiClient.getInstance().api.submitAdStatistics(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean<String> response) {
                        return response;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer());
    }
}
