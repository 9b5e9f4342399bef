/*
 * Creates the app's two Retrofit instances lazily, one for the driver backend and one for the map
 * service; each is built on first use and reused after that. Each instance gets its own
 * OkHttpClient with 15-second connect and read timeouts and a Gson converter, so responses map
 * straight onto the model classes. driverApi() and mapsApi() call create on every use, which gives
 * a new DriverApi proxy over the shared instance each time.
 */
package com.zenvenor.texi.driver.network;

import com.zenvenor.texi.driver.api.DriverApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Cached after the first build, and null until driverApi() is first called;
     * mapsRetrofitInstance works the same way for mapsApi().
     */
    private static Retrofit driverRetrofitInstance;
    private static Retrofit mapsRetrofitInstance;

    public static DriverApi driverApi() {
        // Each call makes a new proxy, but the Retrofit instance and its client are reused.
        return buildDriverRetrofit().create(DriverApi.class);
    }

    public static DriverApi mapsApi() {
        // Returns the whole DriverApi interface on the map base URL, where the @Url methods take
        // absolute or base-relative URLs.
        return buildMapsRetrofit().create(DriverApi.class);
    }

    private static Retrofit buildDriverRetrofit() {
        if (driverRetrofitInstance == null) {
            // The logging interceptor is configured but never attached to the client
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // 15000 ms is 15 seconds, both for connecting and for each read.
            clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
            OkHttpClient httpClient = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in "/". Dropping the slash would
            // throw when the instance is built. The system property driver.api.url (maps.api.url
            // for the maps client) points the app at another server.
            retrofitBuilder.baseUrl(System.getProperty("driver.api.url", "https://taxi-api.example/api/"));
            retrofitBuilder.client(httpClient);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

            driverRetrofitInstance = retrofitBuilder.build();
        }

        return driverRetrofitInstance;
    }

    private static Retrofit buildMapsRetrofit() {
        // Unlike the driver client, no logging interceptor is created here.
        if (mapsRetrofitInstance == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(15000L, TimeUnit.MILLISECONDS);
            clientBuilder.readTimeout(15000L, TimeUnit.MILLISECONDS);
            OkHttpClient httpClient = clientBuilder.build();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(System.getProperty("maps.api.url", "https://maps.googleapis.com/"));
            retrofitBuilder.client(httpClient);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            mapsRetrofitInstance = retrofitBuilder.build();
        }

        return mapsRetrofitInstance;
    }

}
