/*
 * Builds an ApiService backed by Retrofit, with replies parsed by Gson. The constructor does all
 * the setup, and getApiService hands out that single instance.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Rest;

import android.os.Handler;
import android.os.Looper;

import com.dravafen.rakshit.easyFileConverterPaid.Rest.services.ApiService;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService on the conversion API's base URL, which the system property
 * "api.base.url" can replace. Callbacks run on the main thread, since they touch views.
 */
public class RestClient {
    public static final String BASE_URL = "https://api.cloudconvert.com/";
    private ApiService apiService;

    public RestClient() {
        // The Handler is bound to the main looper, so every Retrofit callback is queued there
        // instead of running on a network thread; tests must idle that looper to see callbacks
        // run.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    public ApiService getApiService() {
        return apiService;
    }
}
