// Stand-in for PersistentCookieJar (the library is not served here): an okhttp3.CookieJar that
// keeps the cookies in the cache and, unless they end with the session, in the persistor.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        for (Cookie c : persistor.loadAll()) cache.cookies.put(SetCookieCache.key(c), c);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie c : cookies) {
            // Cookies are keyed by name, domain and path only, whereas the library also tells
            // apart secure and host-only cookies, so such pairs replace each other here.
            cache.cookies.put(SetCookieCache.key(c), c);
            if (c.persistent()) persistor.save(SetCookieCache.key(c), c);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> valid = new ArrayList<>();
        Iterator<Map.Entry<String, Cookie>> it = cache.cookies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Cookie> e = it.next();
            if (e.getValue().expiresAt() < System.currentTimeMillis()) {
                it.remove();
                persistor.remove(e.getKey());
            } else if (e.getValue().matches(url)) {
                valid.add(e.getValue());
            }
        }
        return valid;
    }
}
