// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar,
// JitPack-only): persistent cookies kept in SharedPreferences, each stored in its Set-Cookie form
// with the URL it can be parsed back against.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    private static String url(Cookie c) {
        return (c.secure() ? "https://" : "http://") + c.domain() + c.path();
    }

    private static String key(Cookie c) {
        // The key adds the host-only flag, unlike PersistentCookieJar's key of URL and name.
        return url(c) + "|" + c.name() + "|" + c.hostOnly();
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof String)) continue;
            String value = (String) entry.getValue();
            int split = value.indexOf('\n');
            if (split < 0) continue;
            HttpUrl url = HttpUrl.parse(value.substring(0, split));
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(split + 1));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            // Each cookie is kept as its URL and its Set-Cookie text on two lines;
            // PersistentCookieJar stores a hex-encoded serialized cookie instead.
            editor.putString(key(c), url(c) + "\n" + c);
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(key(c));
        }
        editor.apply();
    }
}
