/*
 * Assembles the client for the service API: the date and map adapters feed one Gson, which becomes
 * a Retrofit converter; an OkHttpClient carries an injected interceptor, request logging and fixed
 * timeouts; Retrofit joins these to the base URL, and provideApiService wraps the result in a
 * DelegatingTrackerService. Nothing is cached here.
 */
package com.cylelin.android.gpstracker.di.module;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.cylelin.android.gpstracker.di.component.ApplicationDataComponent;
import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.network.ApiService;
import com.cylelin.android.gpstracker.network.CustomMapObjectDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeDeserializer;
import com.cylelin.android.gpstracker.network.DateTimeSerializer;
import com.cylelin.android.gpstracker.network.ObjectTypeAdapter;
import com.cylelin.android.gpstracker.api.DelegatingTrackerService;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule4 {
    CustomMapObjectDeserializer provideMapObjectDeserializer() {
        return new CustomMapObjectDeserializer();
    }

    ObjectTypeAdapter provideJsonTypeAdapterFactory() {
        return new ObjectTypeAdapter();
    }

    DateTimeDeserializer provideDateTimeDeserializer() {
        return new DateTimeDeserializer();
    }

    DateTimeSerializer provideDateTimeSerializer() {
        return new DateTimeSerializer();
    }

    Gson provideGson(

            DateTimeDeserializer dateTimeDeserializer,
            DateTimeSerializer dateTimeSerializer,
            ObjectTypeAdapter jsonTypeAdapterFactory,
            CustomMapObjectDeserializer mapObjectDeserializer) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted names
        // or single-quoted strings.
        gsonBuilder.setLenient();
        gsonBuilder.registerTypeAdapter(Map.class, mapObjectDeserializer);
        // This type gets one adapter for reading and a second for writing, so values are parsed by
        // the deserializer and emitted by the serializer.
        gsonBuilder.registerTypeAdapter(q.c.a.b.class, dateTimeDeserializer);
        gsonBuilder.registerTypeAdapter(q.c.a.b.class, dateTimeSerializer);

        return gsonBuilder.create();
    }


    GsonConverterFactory provideGsonConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    OkHttpClient provideOkHttpClient(ApplicationDataComponent interceptor) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Request and response bodies and headers can carry credentials, so only request lines are logged
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // OkHttp runs application interceptors in the order added, so the injected interceptor
        // handles each request first and the logger records it after that interceptor's changes.
        builder.addInterceptor(interceptor);
        builder.addInterceptor(loggingInterceptor);
        // Connecting may take up to 10 seconds, and a read or write may stall for up to one minute
        // or 30 seconds respectively before the call fails.
        builder.connectTimeout(10,TimeUnit.SECONDS);
        builder.readTimeout(1, TimeUnit.MINUTES);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.cache(null);

        return builder.build();
    }

    ApiService provideApiService(Retrofit retrofit) {
        return new DelegatingTrackerService(retrofit);
    }

    Retrofit provideRetrofit(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory,
                          s.w.b.k_2 rxCallAdapterFactory, s.v.a.h_2 rxJavaAdapterFactory) {
        String serverUrl = AppConstants.SERVER_URL;
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException here if SERVER_URL is not an http or https URL
        // or its path does not end with a slash.
        builder.baseUrl(serverUrl);
        builder.client(okHttpClient);
        builder.addConverterFactory(gsonConverterFactory);
        builder.addConverterFactory(rxCallAdapterFactory);
        builder.addCallAdapterFactory(rxJavaAdapterFactory);
        return builder.build();
    }


    s.v.a.h_2 provideRxJavaAdapterFactory() {
        return s.v.a.h_2.d();
    }

    s.w.b.k_2 provideRxCallAdapterFactory() {
        return s.w.b.k_2.f();

    }

}
