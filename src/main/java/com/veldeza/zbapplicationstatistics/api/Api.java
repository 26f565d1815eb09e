/*
 * Builds and caches one Retrofit ApiService for each base URL. getDefault picks the host from the
 * api.host system property, falling back to ApiConstants.getHost. On the first call for that host
 * it builds an OkHttp client whose interceptor adds a sessionId query parameter, then a Retrofit
 * service with Gson bodies and RxJava call adapters. Later calls for the same host get the cached
 * instance.
 */
package com.veldeza.zbapplicationstatistics.api;

import com.veldeza.zblibrary.base.BaseApplication;
import com.veldeza.zblibrary.commonutils.PreferenceUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One ApiService per host. The system property api.host, when set, replaces ApiConstants' hosts.
 * Every request carries the stored sessionId.
 */
public class Api {
    /**
     * Keyed by the resolved host string, not by hostType, so host types that resolve to the same
     * URL share one service. While api.host is set, every type shares one service.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same new host cannot each build a client and
     * overwrite each other's map entry.
     */
    public static synchronized ApiService getDefault(int hostType) {
        String host = System.getProperty("api.host", ApiConstants.getHost(hostType));
        ApiService service = services.get(host);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // The session id is read again on every request, not when the client is built,
                    // so a sessionId stored later is still sent by an already cached service.
                    HttpUrl url = request.url().newBuilder().addQueryParameter("sessionId",
                            PreferenceUtil.readStringValue(BaseApplication.getAppContext(), "sessionId")).build();
                    // Method, headers and body of the original request are kept; only its URL is
                    // replaced.
                    return chain.proceed(request.newBuilder().url(url).build());
                }
            }).build();
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(host, service);
        }
        return service;
    }
}
