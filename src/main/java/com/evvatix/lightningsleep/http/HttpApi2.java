/*
 * Builds the one Retrofit ApiService on first use and then hands out that same instance, with Gson
 * parsing the replies and RxJava 2 Flowable as the result type.
 */
package com.evvatix.lightningsleep.http;

import com.evvatix.lightningsleep.content.Constant;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口工厂，基地址为 Constant.HOST。
 */
public class HttpApi2 {

    private static ApiService apiService;

    /**
     * 只有一个服务器，type 不区分地址；接口实例只建一次。
     */
    public static synchronized ApiService getApiService(int type) {
        // Because the method is synchronized, the null check and the creation act as one step, so
        // callers that race here still share one instance.
        if (apiService == null) {
            // Retrofit requires the base URL to end in a slash, as HOST does.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.HOST)
                    .client(new OkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
