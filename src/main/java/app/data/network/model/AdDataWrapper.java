/*
 * Keeps the kernel's token, marker and config in PreferenceStore under three fixed keys. The
 * marker and config are stored as Gson JSON of KernelMarkerModel and parsed back on each read.
 */
package app.data.network.model;

import com.google.gson.Gson;
import com.lorretec.kernel.model.KernelMarkerModel;

import lib.support.common.helper.PreferenceStore;

/**
 * Keeps what the kernel hosts sent: the luck config (token), the marker and the config.
 */
public class AdDataWrapper {

    public static final String KEY_TOKEN = "kernel_token";
    public static final String KEY_MARKER = "kernel_marker";
    public static final String KEY_CONFIG = "kernel_config";

    public static void saveToken(String token) {
        PreferenceStore.put(KEY_TOKEN, token);
    }

    public static void saveMarker(KernelMarkerModel marker) {
        // Marker and config share one model type but have separate keys, so saving one never
        // touches the other.
        PreferenceStore.put(KEY_MARKER, new Gson().toJson(marker));
    }

    public static void saveConfig(KernelMarkerModel config) {
        PreferenceStore.put(KEY_CONFIG, new Gson().toJson(config));
    }

    /**
     * Returns the empty default when no token has been saved.
     */
    public static String getToken() {
        return PreferenceStore.getString(KEY_TOKEN, "");
    }

    public static KernelMarkerModel getMarker() {
        return new Gson().fromJson(PreferenceStore.getString(KEY_MARKER, ""), KernelMarkerModel.class);
    }

    public static KernelMarkerModel getConfig() {
        return new Gson().fromJson(PreferenceStore.getString(KEY_CONFIG, ""), KernelMarkerModel.class);
    }
}
