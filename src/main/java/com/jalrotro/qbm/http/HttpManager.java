package com.jalrotro.qbm.http;

import com.jalrotro.qbm.config.KeyConfig;
import com.jalrotro.qbm.util.SpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HttpApi on KeyConfig.BASE_URL. Its client keeps the session cookie the login sets.
 */
public class HttpManager {
    private static HttpApi api;
    private static String baseUrl;

    public static HttpApi getApi() {
        if (api == null || !KeyConfig.BASE_URL.equals(baseUrl)) {
            baseUrl = KeyConfig.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new SessionCookieJar()).build();
            api = new Retrofit.Builder()
                    .baseUrl(KeyConfig.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpApi.class);
        }
        return api;
    }

    /** A page of the server's, opened for the logged-in user. */
    public static String getUrl(String url) {
        return url + (url.contains("?") ? "&" : "?") + "uid=" + SpUtil.getString("uid");
    }

    private static class SessionCookieJar implements CookieJar {
        private final Map<String, List<Cookie>> cookies = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            List<Cookie> kept = new ArrayList<>(loadForRequest(url));
            for (Cookie cookie : list) {
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).name().equals(cookie.name())) {
                        kept.remove(i);
                    }
                }
                kept.add(cookie);
            }
            cookies.put(url.host(), kept);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = cookies.get(url.host());
            return list == null ? new ArrayList<Cookie>() : list;
        }
    }
}
