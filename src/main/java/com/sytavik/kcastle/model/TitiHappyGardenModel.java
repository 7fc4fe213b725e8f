/*
 * Builds the requests for a feeding and dressing feature: feeding food, listing foods and feed
 * status, listing dress items and their pictures, buying an item, loading and saving the current
 * outfit, and fetching user info. Calls go through ApiClient.getInstance().api and are composed
 * with IoMainTransformer.ioMainTransformer(). Most calls pass an ArrayMap, or nothing; buying and
 * saving send a Gson-built JSON RequestBody. A userId of -1 means the key is left out of the
 * request.
 */
package com.sytavik.kcastle.model;

import android.util.ArrayMap;
import android.util.Log;

import app.network.ApiClient;

import app.subscription.IoMainTransformer;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.UserInfoDataBean;
import com.sytavik.kcastle.contract.TitiHappyGardenContract;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

public class TitiHappyGardenModel implements TitiHappyGardenContract.Model {
    /**
     * foodId is always sent, and userId only when it is not -1. For example, userId -1 and foodId
     * 4 leave just "foodId":4 in the map.
     */
    @Override
    public Observable<ResultBean> feedFood(int userId, int foodId) {
        Map<String, Object> map = new ArrayMap<>();
        if (userId != -1) {
            map.put("userId", userId);
        }
        map.put("foodId", foodId);
        return ApiClient.getInstance().api.feedFood(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean stringResultBean) {
                return stringResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * The api result here is already a raw ResultBean, so the identity map changes neither the
     * type nor the value.
     */
    @Override
    public Observable<ResultBean> getDressDiagramData() {
        return ApiClient.getInstance().api.getDressDiagram().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean dressDiagramDataBeanResultBean) {
                return dressDiagramDataBeanResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * The type string is always sent, even when null or empty. userId is dropped when it is -1.
     */
    @Override
    public Observable<ResultBean> getDressDiagramGoodsData(String type, int userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        if (userId != -1) {
            map.put("userId", userId);
        }
        return ApiClient.getInstance().api.getDressDiagramGoods(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean dressDiagramDataListResultBean) {
                return dressDiagramDataListResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * Unlike the other userId calls in this class, this one sends a JSON body. goodId 5 with
     * userId -1 gives {"goodId":5}; with userId 8 both keys are present.
     */
    @Override
    public Observable<ResultBean> getDressGoodsBuyData(int goodId, int userId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("goodId", goodId);
        if (userId != -1) {
            map.put("userId", userId);
        }
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return ApiClient.getInstance().api.buyDressGoods(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean booleanResultBean) {
                return booleanResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * goodId is the only field, passed as a plain map.
     */
    @Override
    public Observable<ResultBean> getDressGoodsPictureData(int goodId) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("goodId", goodId);
        return ApiClient.getInstance().api.getDressGoodsPicture(map).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean dressDiagramGoodsPictureListResultBean) {
                return dressDiagramGoodsPictureListResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getDressedData() {
        return ApiClient.getInstance().api.getDressed().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean titiDressedListResultBean) {
                return titiDressedListResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFeedStatus() {
        return ApiClient.getInstance().api.getFeedStatus().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean feedStatusDataBeanBeanResultBean) {
                return feedStatusDataBeanBeanResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getFoodListData() {
        return ApiClient.getInstance().api.getFoodList().map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean foodListDataBeanListResultBean) {
                return foodListDataBeanListResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * With userId -1 the map is empty and the request carries no fields. Otherwise userId is the
     * only field. The typed ResultBean<UserInfoDataBean> is widened to the raw type.
     */
    @Override
    public Observable<ResultBean> getUserInfoData(int userId) {
        Map<String, Object> map = new ArrayMap<>();
        if (userId != -1) {
            map.put("userId", userId);
        }
        return ApiClient.getInstance().api.getUserInfo(map).map(new Func1<ResultBean<UserInfoDataBean>, ResultBean>() {
            @Override
            public ResultBean call(ResultBean<UserInfoDataBean> userInfoDataBeanResultBean) {
                return userInfoDataBeanResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }

    /**
     * The list itself is serialized, not a map, so the body is a JSON array of numbers such as
     * [3,7]. An empty list sends [].
     */
    @Override
    public Observable<ResultBean> saveDressData(List<Long> ids) {
        String json = new Gson().toJson(ids);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Log.e("TAG", "saveDressData: " + json);
        return ApiClient.getInstance().api.saveDress(body).map(new Func1<ResultBean, ResultBean>() {
            @Override
            public ResultBean call(ResultBean booleanResultBean) {
                return booleanResultBean;
            }
        }).compose(IoMainTransformer.ioMainTransformer());
    }
}
