// Replacement of the OkGo 3 library: a cookie store that survives restarts. Cookies are kept per
// host in SharedPreferences ("okgo_cookie"), one entry per host holding the Set-Cookie lines.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies are kept in SharedPreferences here, not in the SQLite database the library's
 * DBCookieStore uses.
 */
public class DBCookieStore {

    private final SharedPreferences preferences;

    public DBCookieStore(Context context) {
        preferences = context.getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
    }

    /** 同名（name、domain、path 相同）的 cookie 被新的替换 */
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : read(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) {
                if (cookie.name().equals(old.name()) && cookie.domain().equals(old.domain())
                        && cookie.path().equals(old.path())) {
                    replaced = true;
                }
            }
            if (!replaced) kept.add(old);
        }
        kept.addAll(cookies);
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : kept) {
            if (cookie.expiresAt() > System.currentTimeMillis()) lines.add(cookie.toString());
        }
        preferences.edit().putStringSet(url.host(), lines).apply();
    }

    /** 未过期且与 url 匹配的 cookie */
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : read(url)) {
            if (cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) result.add(cookie);
        }
        return result;
    }

    private List<Cookie> read(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : preferences.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, line);
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }
}
