/*
 * Static helpers that read device facts for reports: ANDROID_ID through AppBootstrap.app, model,
 * brand and OS release from Build, and the wlan0 MAC address. AppBootstrap.app must be set before
 * getHardwareId is called.
 */
package app.data.network.util;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import app.boot.AppBootstrap;

/**
 * Device facts for the kernel's reports.
 */
public class AdMaterialHelper {

    public static String getHardwareId() {
        String id = Settings.Secure.getString(AppBootstrap.app.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes "", so this method never returns null.
        return id == null ? "" : id;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The MAC of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getMacRaw() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Skips any interface other than wlan0 and any interface without a hardware
                // address; the first match returns.
                if (!"wlan0".equals(ni.getName()) || mac == null) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) sb.append(':');
                    // %02x prints each signed byte as two lower-case hex digits; for example, byte
                    // -1 prints as ff.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException ignored) {
        }
        // Reached when no wlan0 has an address or when listing interfaces throws SocketException.
        return "";
    }
}
