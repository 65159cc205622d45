/*
 * Builds Retrofit service implementations that share one OkHttpClient, decode bodies with Gson and
 * return RxJava 2 Observables. FileDownloader reuses the same client for raw downloads.
 */
package com.elnoren.common.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: 网络请求；系统属性 api.base.url 设置时，请求发往它而不是调用方给的地址
 **/
public class HttpClient {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final OkHttpClient OK_HTTP_CLIENT = new OkHttpClient();

    public static OkHttpClient getOkHttpClient() {
        return OK_HTTP_CLIENT;
    }

    public static <T> T create(Class<T> service, String baseUrl) {
        // A new Retrofit is built on each call. With the property unset, the given baseUrl is used
        // as is, and Retrofit rejects it if its path does not end in "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .client(OK_HTTP_CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }
}
