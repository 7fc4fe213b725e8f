/*
 * Fetches the game list and the details for one id, wrapping each reply as an
 * Observable<ResultBean> after an identity map and IoMainTransformer's transformer. The list call
 * takes no parameters, while the details call sends its id as a JSON request body rather than as a
 * map.
 */
package com.sytavik.kcastle.model;

import android.os.Build;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.sytavik.kcastle.bean.GamesListDataBean;
import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.contract.RoleHomeContract;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 *描述　　:游戏名称与ip数据
 */

public class RoleHomeModel implements RoleHomeContract.Model {
    @Override
    public Observable<ResultBean> getGamesListData() {
        return ApiClient.getInstance().api.getGamesListData()
                .map(new Func1<ResultBean<List<GamesListDataBean>>, ResultBean>() {
                    // Returns the same item; its only effect is to type the stream as raw
                    // ResultBean instead of ResultBean<List<GamesListDataBean>>, matching the
                    // contract.
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }

    @Override
    public Observable<ResultBean> getIpDetailsData(int id) {
        Map<String,Object> map;
        if(Build.VERSION.SDK_INT>=19){
            map=new ArrayMap<String, Object>();
        }else{
            map=new HashMap<String, Object>();
        }
        map.put("id",id);
        // Gson turns the map into the body text, so id 3 becomes {"id":3}, which is then sent with
        // media type application/json;charset=UTF-8.
        String data = new Gson().toJson(map);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json;charset=UTF-8"), data);
        return ApiClient.getInstance().api.getIpDetails(requestBody)
                .map(new Func1<ResultBean, ResultBean>() {
                    @Override
                    public ResultBean call(ResultBean resultBean) {
                        return resultBean;
                    }
                }).compose(IoMainTransformer.<ResultBean>ioMainTransformer());
    }
}
