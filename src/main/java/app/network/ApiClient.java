/*
 * Builds one shared OkHttp client with a 100 MiB disk cache and interceptors for caching and
 * request headers, and wraps it in two Retrofit instances, a main address and a backup one, each
 * turned into an ApiService proxy. Callers reach everything through getInstance, which hands out a
 * single lazily created ApiClient. Both proxies share the same client, so they share the cache,
 * timeouts and headers.
 */
package app.network;

import android.util.Log;

import com.sytavik.kcastle.base.BaseApplication;

import app.util.NetworkUtils2;
import app.util.PrefUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public ApiService api;
    public ApiService backupApi;
    public Retrofit retrofit, backupRetrofit;

    public static ApiClient getInstance() {
        return ApiClientHolder.getInstance();
    }

    // The addresses are settings (system properties); their defaults are the service's own addresses.
    public String baseUrl = System.getProperty("api.baseUrl", "http://203.0.113.1:8089/api/");


    /**
     * Field initializers such as authInterceptor and baseUrl run before this body even though
     * authInterceptor is declared further down, so it is non-null when the builder reads it.
     */
    public ApiClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the logging interceptor passes calls through without logging anything.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        //设置缓存目录
        File cacheDir = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        //设置缓存
        Cache cache = new Cache(cacheDir, 100 * 1024 * 1024);
        //设置缓存拦截器
        CacheInterceptor cacheInterceptor = new CacheInterceptor();

        // CacheInterceptor is added both as an application and as a network interceptor. It
        // therefore runs twice on a call that reaches the server, but only once when the cache
        // answers. Application interceptors run in the order added: cache, then auth, then
        // logging.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor)
                .cache(cache)
                .build();

        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();

        backupRetrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("api.backupUrl", "http://203.0.113.2:8081/"))
                .build();
        api = (ApiService) retrofit.create(ApiService.class);
        backupApi = (ApiService) backupRetrofit.create(ApiService.class);

    }

    public static class ApiClientHolder {
        /**
         * The holder idiom creates the instance when ApiClientHolder is first initialized, which
         * is the first getInstance call. JVM class initialization makes that creation happen
         * exactly once across threads.
         */
        public static final ApiClient instance = new ApiClient();

        public static ApiClient getInstance() {
            return instance;
        }
    }

    // 添加头参数
    public Interceptor authInterceptor = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            // addHeader appends rather than replaces, so a header the caller already set under one
            // of these names is sent twice.
            Request request = original.newBuilder()
                    .addHeader("Content-Type", "application/json;application/x-www-form-urlencoded;charset=utf-8")
                    .addHeader("build", String.valueOf(true))
                    .addHeader("version", AppConfig.appVersion)
                    .addHeader("pk", AppConfig.packageName)
                    .addHeader("os", "Android")
                    .addHeader("deviceId", AppConfig.getAdId())
                    .addHeader("adPlatform", "google")
                    .addHeader("token", PrefUtil.getStringOrEmpty("token"))
                    .build();
            return chain.proceed(request);
        }
    };

    //设置拦截器
    public class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When offline, FORCE_CACHE makes OkHttp answer only from the cache. If no entry is
            // stored, OkHttp returns a 504 instead of touching the network.
            if (!NetworkUtils2.isOnline(BaseApplication.getAppContext())) {

                //没网强制从缓存读取
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }
            Response originalResponse = chain.proceed(request);
            // Connectivity is checked again because it may have changed while the request was in
            // flight.
            if (NetworkUtils2.isOnline(BaseApplication.getAppContext())) {

                // The request's cache directives replace the server's Cache-Control. When this
                // runs as the network interceptor, that override governs what the cache stores and
                // for how long.
                String cacheControl = request.cacheControl().toString();
                return originalResponse.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .header("build", String.valueOf(true))
                        .header("version", AppConfig.appVersion)
                        .header("pk", AppConfig.packageName)
                        .header("deviceId", AppConfig.getAdId())
                        .header("adPlatform", "google")
                        .removeHeader("Pragma")
                        .header("token", PrefUtil.getStringOrEmpty("token"))
                        .build();

            } else {

                return originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                        .header("build", String.valueOf(false))
                        .header("version", AppConfig.appVersion)
                        .header("pk", AppConfig.packageName)
                        .header("deviceId", AppConfig.getAdId())
                        .header("adPlatform", "google")
                        .header("token", PrefUtil.getStringOrEmpty("token"))
                        .removeHeader("Pragma")
                        .build();

            }
        }


    }

}
