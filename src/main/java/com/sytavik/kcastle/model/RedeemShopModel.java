/*
 * Builds the requests behind the redeem shop: one user's info, a paged gift list and a points
 * statistics call keyed by type. Each method fills a fresh parameter map, hands it to the shared
 * ApiClient api, passes the reply through an identity map and applies IoMainTransformer's
 * transformer, returning an Observable<ResultBean>. The class keeps no state, so the calls need no
 * particular order and share nothing but the ApiClient instance.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.sytavik.kcastle.bean.GiftsBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.RedeemShopContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/*
 *描述　　:兑换商城数据
 */

public class RedeemShopModel implements RedeemShopContract.Model {
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> map;
        // android.util.ArrayMap exists only from API 19, so older devices fall back to HashMap;
        // the request sees the same keys either way.
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<String, Object>();
        } else {
            map = new HashMap<String, Object>();
        }
        // -1 marks no particular user, so the key is left out entirely: userId 5 sends {userId=5},
        // while -1 sends an empty map.
        if (userId != -1) {
            map.put("userId", userId);
        }
        return ApiClient.getInstance().api.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    // The identity map only widens ResultBean<UserInfoDataBean> to the raw
                    // ResultBean the contract returns; the item passes through unchanged.
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getGiftListData(int page, int limit) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<String, Object>();
        } else {
            map = new HashMap<String, Object>();
        }
        map.put("page", page);
        map.put("limit", limit);
        return ApiClient.getInstance().api.getGiftList(map)
                .map(new Func1<ResultBean<GiftsBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String, Object> map;
        if (Build.VERSION.SDK_INT >= 19) {
            map = new ArrayMap<String, Object>();
        } else {
            map = new HashMap<String, Object>();
        }
        map.put("type", type);
        return ApiClient.getInstance().api.statisticsIntegral(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }
}
