/*
 * Every method reads or writes one private SharedPreferences file, and each alias delegates to the
 * typed put or get methods. Writes use apply, so a read right afterwards sees the new value while
 * the disk write finishes later. AppContextProvider.Holder.INSTANCE must be set before the first
 * call, because each call fetches the file through it.
 */
package lib.support.common.helper;

import android.content.Context;
import android.content.SharedPreferences;

import kernelcore.app.util.AppContextProvider;

/**
 * The kernel's one key-value store. Its callers name the same reads and writes several ways; each
 * alias below is one of those names.
 */
public class PreferenceStore {

    private static SharedPreferences prefs() {
        // The platform caches SharedPreferences per name, so looking it up on every call does not
        // reopen the file.
        return AppContextProvider.Holder.INSTANCE.getSharedPreferences("kernel", Context.MODE_PRIVATE);
    }

    public static void put(String key, String value) {
        // apply() updates memory at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored as another type throws ClassCastException here rather than returning the
     * default.
     */
    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static String getStringPref(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putStringPref(String key, String value) {
        put(key, value);
    }

    /**
     * A missing key reads as the empty string.
     */
    public static String getPref(String key) {
        return getString(key, "");
    }

    public static void saveCert(String key, String cert) {
        put(key, cert);
    }

    public static String getSiteUrl(String key) {
        return getString(key, "");
    }

    /**
     * A missing key reads as 0.
     */
    public static long getLong(String key) {
        return getLong(key, 0);
    }
}
