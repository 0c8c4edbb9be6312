/*
 * Builds and caches the Retrofit instance for the base URL given by the steward.server system
 * property, falling back to OFFICIAL_URL. baseUrl is read again on every retrofit() call, so
 * changing the property makes the next call build a new client. That client has a 15 second
 * connect timeout and a 20 second read timeout, Gson conversion and RxJava 2 Observables. Because
 * retrofit() is synchronized, concurrent callers cannot build two instances at once.
 */
package com.zaldelor.steward.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端。服务器地址是设置项：系统属性 steward.server 给出时用它（README 与测试把它指向本机的
 * 服务器替身），否则用正式地址。
 */
public class ApiClient {
    public static final String OFFICIAL_URL = "http://api.service.example/";
    private static Retrofit mRetrofit;
    private static String mBaseUrl;

    public static String baseUrl() {
        return System.getProperty("steward.server", OFFICIAL_URL);
    }

    public static synchronized Retrofit retrofit() {
        String url = baseUrl();
        if (mRetrofit == null || !url.equals(mBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mBaseUrl = url;
        }
        return mRetrofit;
    }
}
