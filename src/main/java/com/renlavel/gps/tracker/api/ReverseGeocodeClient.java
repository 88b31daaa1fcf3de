/*
 * Turns a latitude and longitude into an address through a reverse-geocoding endpoint. A static
 * Retrofit service, built when the class loads, sends lat and lon as query parameters.
 * requestAddress enqueues the call and reports to an AddressCallback with the decoded address,
 * with nothing, or with an ApiException. Unlike ApiClient, this client sets no auth headers, no
 * custom Gson and no callback executor, so callbacks run on Retrofit's platform default thread.
 */
package com.renlavel.gps.tracker.api;

import com.renlavel.gps.tracker.callback.AddressCallback;
import com.renlavel.gps.tracker.exception.ApiException;
import com.renlavel.gps.tracker.util.AnalyticsEvents;
import com.renlavel.gps.tracker.util.DebugLog;
import com.renlavel.gps.tracker.model.AddressResponseModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ReverseGeocodeClient {

    public static Retrofit retrofit;
    private static Retrofit.Builder retrofitBuilder;
    private static OkHttpClient.Builder httpClientBuilder;
    /**
     * BODY level logs the full URL, headers and body of every geocode request and response.
     */
    private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * Static initializers run in textual order, so loggingInterceptor above is already set when
     * this runs. Moving this line above it would hand createService a null interceptor.
     */
    public static ReverseGeocodeService service = createService(ReverseGeocodeService.class);

    public static <S> S createService(Class<S> serviceClass) {
        httpClientBuilder = new OkHttpClient.Builder().readTimeout(60L, TimeUnit.SECONDS).connectTimeout(60L, TimeUnit.SECONDS);

        retrofitBuilder = new Retrofit.Builder().baseUrl(System.getProperty("tracker.geocode.url", "https://open.mapquestapi.com/nominatim/v1/"))
                .addConverterFactory(GsonConverterFactory.create());

        // add logging as last interceptor
        if (!httpClientBuilder.interceptors().contains(loggingInterceptor)) {
            httpClientBuilder.addInterceptor(loggingInterceptor);
        }

        retrofitBuilder.client(httpClientBuilder.build());
        retrofit = retrofitBuilder.build();

        return retrofit.create(serviceClass);
    }

    public interface ReverseGeocodeService {
        @GET("reverse.php?key=YOUR_MAPQUEST_API_KEY&format=json")
        Call<AddressResponseModel> reverseGeocode(@Query("lat") String lat,
                                                  @Query("lon") String lng);

    }

    public <T extends AddressResponseModel> void requestAddress(Call<T> call, final AddressCallback callback, Double lat, Double lng) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    // A 2xx answer without display_name is treated like no result: the callback
                    // gets two nulls, as it does for non-2xx answers below.
                    if (response.body().getDisplay_name() != null) {
                        if (callback != null) {
                            callback.onApiResponse(response.body(), null);
                        }
                    } else {
                        callback.onApiResponse(null, null);
                    }
                } else {
                    callback.onApiResponse(null, null);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                DebugLog.logInfo("ttt---" + t);
                if (callback != null) {
                    callback.onApiResponse(null, new ApiException(t, null));
                }
            }
        });
    }


    //      REST calls
    public void lookupAddress(Double lat, Double lng, AddressCallback callback) {
        DebugLog.logInfo("get address form map quest----");
        AnalyticsEvents.logAddressMapQuest();
        // String concatenation uses Double.toString, so 12.5 is sent as "12.5" but 0.00001 as
        // "1.0E-5", and a null coordinate as "null".
        requestAddress(service.reverseGeocode(lat + "", lng + ""), callback, lat, lng);
    }


}
