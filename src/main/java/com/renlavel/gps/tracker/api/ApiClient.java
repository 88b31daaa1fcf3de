/*
 * Builds Retrofit services for the tracker server. createService assembles a lenient Gson
 * converter, an OkHttp client with 60-second read and connect timeouts, and a main-thread callback
 * executor, then returns an implementation of the given interface. Every request passes
 * AuthInterceptor, which sets the JSON and token headers, and then the logging interceptor. Each
 * call replaces the static retrofit and both builders, so retrofit holds the instance built by the
 * most recent call.
 */
package com.renlavel.gps.tracker.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renlavel.gps.tracker.util.AppPreferences;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder httpClientBuilder;
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static <S> S createService(Class<S> serviceClass) {

        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // A fresh builder on each call starts with no interceptors, so both contains checks below
        // pass and the client gets exactly the two interceptors added here.
        httpClientBuilder = new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS);

        retrofitBuilder = new Retrofit.Builder().baseUrl(System.getProperty("tracker.api.url", "https://app.tracking-service.example/gps/"))
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Answers reach the listeners on the main thread, as Retrofit does by itself on a
                // device; on a plain JVM (Robolectric) it would call back on OkHttp's threads.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post);

        AuthInterceptor interceptor = new AuthInterceptor();

        if (!httpClientBuilder.interceptors().contains(interceptor)) {
            httpClientBuilder.addInterceptor(interceptor);
        }
        // add logging as last interceptor
        if (!httpClientBuilder.interceptors().contains(loggingInterceptor)) {
            // Level NONE makes this interceptor write nothing. At a higher level it would log
            // requests after AuthInterceptor has set its headers, because it is added after it.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }

        retrofitBuilder.client(httpClientBuilder.build());
        retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }

    private static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Request customization: add request headers

            Request.Builder requestBuilder = original.newBuilder()
                    .header("Accept", "application/json");

            // This is a substring test on the whole URL, query included. v3/signin matches and
            // goes out without an Authorization header, as would any URL whose text contains
            // signin. header() replaces any Authorization value the caller set.
            if (!original.url().toString().contains("signin")) {
                requestBuilder.header("Authorization", AppPreferences.getAccessToken());
            }

            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    }
}
