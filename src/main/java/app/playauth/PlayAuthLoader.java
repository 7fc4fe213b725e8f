package app.playauth;

import android.content.Context;

import com.sytavik.kcastle.bean.ResultBean;
import com.sytavik.kcastle.bean.VideoBean;

import app.network.ApiClient;
import app.subscription.IoMainTransformer;
import app.subscription.ResultSubscriber;

import d.f.d.e_2;

import java.util.HashMap;
import java.util.Map;

import n.n.p;

/**
 * Fetches video info by id and hands the parsed VideoBean back to a callback.
 */
public class PlayAuthLoader {
    public Context context;

    public interface PlayAuthCallback {
        void onGetPlayAuthSuccess(VideoBean videoBean);
        void onGetPlayAuthError(String errorMsg);
    }

    public PlayAuthLoader(Context context) {
        this.context = context;
    }

    /**
     * The params map is built but never sent; only videoId goes to getVideoInfo.
     */
    public void loadPlayAuth(String videoId, final PlayAuthCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", videoId);
        ApiClient.getInstance().api.getVideoInfo(videoId)
                .a(new p() {
                    @Override
                    public Object call(Object o) {
                        ResultBean result = (ResultBean) o;
                        unwrapResult(result);
                        return result;
                    }

                    public ResultBean unwrapResult(ResultBean result) {
                        return result;
                    }
                })
                .a(IoMainTransformer.ioMainTransformer())
                .a(new ResultSubscriber<ResultBean>(context, false) {
                    @Override
                    public void _onNext(ResultBean videoBean) {
                        // Serializes the data field to JSON and parses it back, turning an untyped
                        // payload into a VideoBean.
                        e_2 jsonConverter = new e_2();
                        VideoBean value = jsonConverter.a(jsonConverter.a(videoBean.getData()), VideoBean.class);
                        // A null parse result or a null callback drops the success silently.
                        if (value != null && callback != null) {
                            callback.onGetPlayAuthSuccess(value);
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        // Errors reach the caller only when a callback was given.
                        if (callback != null) {
                            callback.onGetPlayAuthError(message);
                        }
                    }
                });
    }
}
