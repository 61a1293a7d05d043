package com.evdatia.module_base.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口：defApi() 返回 ApiService（Gson 解析，RxJava2 返回 Observable）。
 */
public class NetManager {

    /**
     * The server's root: ApiService mixes "cloud/android/..." and "/cloud/android/..." paths, so
     * this must be a host root. Read once from the setting "cafe.api.url".
     */
    private static final String BASE_URL = System.getProperty("cafe.api.url", "https://android.cafe.example/");

    private static ApiService apiService;

    public static synchronized ApiService defApi() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
