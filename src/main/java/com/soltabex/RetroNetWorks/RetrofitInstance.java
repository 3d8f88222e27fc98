package com.soltabex.RetroNetWorks;

import com.soltabex.common.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds shared Retrofit clients built on first use. Later calls reuse the cached client, and the
 * OkHttp builder made on that call is discarded.
 */
public class RetrofitInstance {// this class is used to network calling interface apis

    private static Retrofit retrofit;
    private static Retrofit retrofitpdloader;
    private static Retrofit retrofitScalar;

    /**
     * Gson-backed client for JSON bodies. Reads and writes time out after 60 seconds. The connect
     * timeout stays at OkHttp's default.
     */
    public static ApiService GsonInstance() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // BASIC keeps tokens and passwords out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        // The new builder reaches Retrofit only when no client is cached yet. Timeout or
        // interceptor changes need retrofit cleared first.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.HomeUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build();
        }

        return retrofit.create(ApiService.class);
    }


    /**
     * Scalars-backed client for endpoints declared as Call<String>. The response body is handed
     * over as plain text.
     */
    public static ApiService ScalarInstance() {//same function whitch return string for response if need string
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // BASIC keeps tokens and passwords out of the log
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(interceptor);
        // Clearing the cached Gson client makes the next GsonInstance() call build a fresh one.
        retrofit = null;
        if (retrofitScalar == null) {
            retrofitScalar = new Retrofit.Builder()
                    .baseUrl(Constant.HomeUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .client(builder.build())
                    .build();
        }

        return retrofitScalar.create(ApiService.class);
    }

}
