/*
 * Builds Retrofit instances that share OkHttp clients built from one static builder. The first
 * call sets up a disk cache, persisted cookies, a cache policy interceptor and ten second
 * timeouts, adds body logging in debuggable builds, and builds a plain client. Once a login token
 * exists, an extra interceptor adds an Authorization header and a second client is built from the
 * same builder. Each getRetrofit or getPaytonRetrofit call returns a new Retrofit but reuses the
 * client that matches the current login state.
 */
package com.jalretec;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.jalretec.App.BaseApplication;
import com.jalretec.Util.SettingUtil;
import com.jalretec.Util.StringConverterFactory;
import com.jalretec.WyServer.common.util.sys.NetworkUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 创建 Retrofit，共用缓存的 OkHttpClient
 */

public class RetrofitFactory {

    /**
     * The auth interceptor is appended to this shared builder, so any client built from it after
     * that point carries the header.
     */
    private static OkHttpClient.Builder builder;
    private static OkHttpClient okHttpClient;
    private static OkHttpClient okHttpClientHead;

    private static OkHttpClient getHttpClient() {
        // The class lock makes the first build and the later auth client build each happen once,
        // even when threads race.
        synchronized (RetrofitFactory.class) {

            if (RetrofitFactory.builder == null) {
                //缓存
                File file = new File(BaseApplication.AppContext.getCacheDir(), "HttpCache");
                // 1024 * 1024 * 50 is 52,428,800 bytes, a 50 MiB cap on the response cache
                // directory.
                Cache cache = new Cache(file, 1024 * 1024 * 50);
                //持久化cookie
                PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(BaseApplication.AppContext));

                RetrofitFactory.builder = RetrofitUrlManager.getInstance()
                        .with(new OkHttpClient.Builder())
                        .cookieJar(cookieJar)
                        .cache(cache)
                        .addInterceptor(cacheControlInterceptor)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true);
                //添加log 拦截器
                HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor();
                // A set FLAG_DEBUGGABLE marks a debuggable build, and only then are full request
                // and response bodies logged.
                boolean debuggable = (BaseApplication.AppContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                logInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
                RetrofitFactory.builder.addInterceptor(logInterceptor);
                RetrofitFactory.okHttpClient = RetrofitFactory.builder.build();
            }
            if (!TextUtils.isEmpty(SettingUtil.getInstance().getLoginToken())) {
                Log.e("TAG", "有token");

                // This client is built only the first time a token is seen. The interceptor reads
                // the token on every request, so a new token after login needs no rebuild.
                if (okHttpClientHead == null) {
                    // 每次请求时读取当前 token 作为 Authorization 头
                    RetrofitFactory.builder.addInterceptor(chain ->
                            chain.proceed(chain.request().newBuilder()
                                    .addHeader("Authorization", "JWT " + SettingUtil.getInstance().getLoginToken())
                                    .build()));
                    okHttpClientHead = RetrofitFactory.builder.build();
                }
                return okHttpClientHead;
            } else {
                // With no token, the plain client is returned, even if the header client was built
                // earlier.
                return okHttpClient;
            }
        }
    }

    /**
     * 根据网络状况获取缓存的策略
     */
    private static final Interceptor cacheControlInterceptor = chain -> {
        // When offline, the request is forced to the cache, so a stored response is served instead
        // of a network attempt.
        Request request = chain.request();
        if (!NetworkUtil.isNetAvailable(BaseApplication.AppContext)) {
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetworkUtil.isNetAvailable(BaseApplication.AppContext)) {
            //有网的时候读接口上的@Headers里的配置，你可以在这里进行统一的设置
            String cacheControl = request.cacheControl().toString();
            return originalResponse.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return originalResponse
                    .newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                    .removeHeader("Pragma")
                    .build();
        }
    };

    /**
     * 创建业务接口的 Retrofit
     *
     * @return 新的 Retrofit 实例
     */
    public static Retrofit getRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("jalretec.server", "http://appservice.example/"))
                .client(getHttpClient())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static Retrofit getPaytonRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("jalretec.server", "http://admin.example/"))
                .client(getHttpClient())
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
