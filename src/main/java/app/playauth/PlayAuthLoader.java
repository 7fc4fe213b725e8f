/*
 * Fetches video info for one id and hands either a parsed VideoBean or an error message to a
 * PlayAuthCallback. The result of getVideoInfo passes unchanged through a map step that casts it
 * to ResultBean, then through IoMainTransformer. BaseSubscriber then delivers it to either _onNext
 * or _onError. _onNext converts the result's data to VideoBean by a Gson round trip before calling
 * back.
 */
package app.playauth;

import android.content.Context;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoBean;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;
import app.common.rx.subscription.BaseSubscriber;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

public class PlayAuthLoader {
    /**
     * Passed to the BaseSubscriber created for each request.
     */
    public Context context;

    public interface PlayAuthCallback {
        void onGetPlayAuthSuccess(VideoBean videoBean);
        void onGetPlayAuthError(String errorMsg);
    }

    public PlayAuthLoader(Context context) {
        this.context = context;
    }

    public void loadPlayAuth(String videoId, final PlayAuthCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        ApiClient.getInstance().api.getVideoInfo(videoId)
                .map(new Func1() {
                    @Override
                    public Object call(Object o) {
                        // The raw Func1 hands over an Object, so it is cast here; an item that is
                        // not a ResultBean would throw ClassCastException.
                        ResultBean result = (ResultBean) o;
                        unwrapResult(result);
                        return result;
                    }

                    public ResultBean unwrapResult(ResultBean result) {
                        return result;
                    }
                })
                .compose(IoMainTransformer.ioMainTransformer())
                .subscribe(new BaseSubscriber<ResultBean>(context, false) {
                    @Override
                    public void _onNext(ResultBean videoBean) {
                        // getData is written to JSON and parsed back as VideoBean, so any
                        // field-compatible data, such as a map, converts. Null data becomes the
                        // JSON "null", which parses to null and takes the error path.
                        Gson jsonConverter = new Gson();
                        VideoBean value = jsonConverter.fromJson(jsonConverter.toJson(videoBean.getData()), VideoBean.class);
                        // A null parse result is reported as an error; a null callback drops the outcome.
                        if (value != null && callback != null) {
                            callback.onGetPlayAuthSuccess(value);
                        } else if (callback != null) {
                            callback.onGetPlayAuthError("No video data");
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        // Forwards the message from BaseSubscriber unchanged.
                        if (callback != null) {
                            callback.onGetPlayAuthError(message);
                        }
                    }
                });
    }
}
