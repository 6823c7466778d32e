/*
 * Holds one lazily built Retrofit HttpApi and rebuilds it whenever KeyConfig.BASE_URL no longer
 * matches the url it was built for. Each client it builds gets a SessionCookieJar, which stores
 * cookies in SpUtil under "cookies". The session therefore outlives both a rebuild and an app
 * restart.
 */
package com.jalrotro.qbm.http;

import android.text.TextUtils;

import com.jalrotro.qbm.config.KeyConfig;
import com.jalrotro.qbm.util.SpUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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
        // Comparing against the remembered url lets a changed base url take effect on the next
        // call.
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
        // For example, with uid 7, a/page gives a/page?uid=7 and a/page?x=1 gives
        // a/page?x=1&uid=7.
        return url + (url.contains("?") ? "&" : "?") + "uid=" + SpUtil.getString("uid");
    }

    /** Keeps the cookies the server sets on the device, so a restarted app keeps its session. */
    private static class SessionCookieJar implements CookieJar {
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            // Keyed by cookie name, so a new cookie replaces a stored one of the same name while
            // keeping its place in the order.
            Map<String, String> kept = new LinkedHashMap<>();
            // Only stored cookies that parse for this response's url are carried over, because the
            // saved string is rewritten from this merge alone.
            for (Cookie cookie : loadForRequest(url)) {
                kept.put(cookie.name(), cookie.toString());
            }
            for (Cookie cookie : cookies) {
                kept.put(cookie.name(), cookie.toString());
            }
            SpUtil.putString("cookies", TextUtils.join("\n", kept.values()));
        }

        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> list = new ArrayList<>();
            // Each line is one cookie in Set-Cookie form; lines that Cookie.parse rejects for this
            // url are skipped.
            for (String line : SpUtil.getString("cookies").split("\n")) {
                Cookie cookie = Cookie.parse(url, line);
                if (cookie != null) {
                    list.add(cookie);
                }
            }
            return list;
        }
    }
}
