// Stand-in for PersistentCookieJar's SetCookieCache (the library is not served here).
package com.franmontiel.persistentcookiejar.cache;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** The cookies in memory, one per name, domain and path. */
public class SetCookieCache {

    public final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie c) {
        return c.name() + "|" + c.domain() + "|" + c.path();
    }
}
