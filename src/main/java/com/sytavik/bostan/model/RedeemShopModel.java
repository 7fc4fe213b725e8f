/*
 * Wraps the redeem shop's three calls as RxJava Observables: a paged gift list, the user's info
 * and an integral statistic. Each builds a fresh map and passes it to ApiManager's apiService. It
 * then widens the typed result to a raw ResultBean with an identity map and composes
 * ResponseTransformer's transformer. None of the three calls logs.
 */
package com.sytavik.bostan.model;

import android.util.ArrayMap;

import api.ApiManager;

import transformer.ResponseTransformer;

import com.sytavik.bostan.bean.GiftsBean;
import com.sytavik.bostan.bean.ResultBean;
import com.sytavik.bostan.bean.UserInfoDataBean;
import com.sytavik.bostan.contract.RedeemShopContract;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class RedeemShopModel implements RedeemShopContract.Model {
    /**
     * pageSize goes out under the key "limit", so page 1 with pageSize 20 sends page 1 and limit
     * 20.
     */
    @Override
    public Observable<ResultBean> getGiftListData(int page, int pageSize) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("page",page);//页数
        map.put("limit",pageSize);//每页个数
        return ApiManager.getInstance().apiService.getGiftList(map)
                .map(new Func1<ResultBean<GiftsBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean giftsBeanResultBean) {
                        return giftsBeanResultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * userId is omitted when it is -1, which leaves an empty map.
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String,Object> map = new ArrayMap<>();
        if(userId != -1){
            map.put("userId",userId);
        }
        return ApiManager.getInstance().apiService.getUserInfo(map)
                .map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }

    /**
     * type is always sent; unlike the copies in RecommendVideoModel and RedeemModel, nothing is
     * logged.
     */
    @Override
    public Observable<ResultBean> statisticsIntegral(int type) {
        Map<String,Object> map = new ArrayMap<>();
        map.put("type",type);
        return ApiManager.getInstance().apiService.statisticsIntegral(map)
                .map(new Func1<ResultBean<String>, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(ResponseTransformer.<ResultBean>transformer());
    }
}
