// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (the library is not served here).
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Keeps cookies in SharedPreferences, so they outlast the process. */
public class SharedPrefsCookiePersistor {

    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            String domain = e.getKey().split("\\|")[1];
            Cookie c = Cookie.parse(HttpUrl.get("https://" + domain + "/"), (String) e.getValue());
            if (c != null) cookies.add(c);
        }
        return cookies;
    }

    public void save(String key, Cookie cookie) {
        // Stores the header text under name|domain|path, whereas the library stores a serialized
        // cookie under a different key.
        prefs.edit().putString(key, cookie.toString()).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
