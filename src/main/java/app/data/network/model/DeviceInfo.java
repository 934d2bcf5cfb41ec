/*
 * Builds the key/value maps sent with network requests, each mixing app identity from KernelTool,
 * device details from AdMaterialHelper and identifiers read through PreferenceStore. The
 * identifier getters for device id, ANDROID_ID, IP and MAC return an empty string whenever
 * PrivacyManager.isCollectAllowed() is false. The builders still put those keys, only with empty
 * values, while model, brand, user agent and timestamp go in regardless. Several getters read a
 * value once, run it through ParamEncoder.encode and store the result in preferences, so later
 * calls return the stored copy. All members are static and the class keeps no fields.
 */
package app.data.network.model;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;

import app.boot.AppBootstrap;
import app.data.network.privacy.PrivacyManager;
import app.data.network.util.AdMaterialHelper;
import app.data.network.util.NetworkUtil;
import app.data.network.util.ParamEncoder;

import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.R;

import lib.support.common.helper.PreferenceStore;
import lib.support.common.helper.ResourceHelper;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {

    /**
     * Not cached: each call asks AdMaterialHelper again and lower-cases the result, so callers get
     * the same casing the builders send under "deviceId", "muid" and "did".
     */
    public static String getDeviceId() {
        if (!PrivacyManager.isCollectAllowed()) {
            return "";
        }
        return AdMaterialHelper.getHardwareId().toLowerCase();
    }

    /**
     * An empty od yields an empty string instead of an encoded empty value. Any other od is passed
     * to ParamEncoder.encode unchanged.
     */
    public static String getSafeOd(String od) {
        if (ResourceHelper.isEmpty(od)) {
            return "";
        }
        return ParamEncoder.encode(od);
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        if (!PrivacyManager.isCollectAllowed()) {
            return "";
        }
        String android_id;
        // Returns the raw, unencoded ANDROID_ID, cached under R.string.ANDROID_ID. This cache is
        // separate from the encoded copy that getEncodedAndroidId keeps under R.string.aid.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getStringPref(ResourceHelper.getString(R.string.ANDROID_ID),""))){
            android_id =  PreferenceStore.getStringPref(ResourceHelper.getString(R.string.ANDROID_ID),"");
        }else {
            android_id = android.provider.Settings.System.getString(AppBootstrap.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (ResourceHelper.isNotEmpty(android_id)){
                PreferenceStore.putStringPref(ResourceHelper.getString(R.string.ANDROID_ID),android_id);
            }else {
                // An empty lookup is not stored, so the next call queries the system setting again
                // instead of sticking with an empty cached value.
                android_id = "";
            }
        }
        return android_id;
    }

    public static HashMap<String, Object> buildBaseParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", KernelTool.obtain().getAppId());
        params.put("channel", KernelTool.obtain().getApkChannel());
        // The version name with its dots removed must parse as an int, e.g. "2.3.1" becomes 231. A
        // name that still has letters or dashes left makes parseInt throw NumberFormatException.
        params.put("appVersion", Integer.parseInt(KernelTool.obtain().getVersionName().replace(".","")));
        params.put("deviceId", getDeviceId());
        params.put("os", "0");
        params.put("fingerprint", KernelTool.getFinger());
        // The key is added only when a non-empty value is stored under R.string.aidReportChannel;
        // otherwise the map has no such entry at all.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getStringPref(ResourceHelper.getString(R.string.aidReportChannel),""))){
            params.put("aidReportChannel",PreferenceStore.getStringPref(ResourceHelper.getString(R.string.aidReportChannel),""));
        }
        return params;
    }

    public static Map<String, Object> buildOrderParams(String od){
        Map<String, Object> params = new HashMap<>();
        params.put("appSource",KernelTool.obtain().getAppId());
        params.put("channel", KernelTool.obtain().getApkChannel());
        params.put("appver", KernelTool.obtain().getVersionName());
        params.put("od", od);
        params.put("azid", getEncodedAndroidId());
        // "did" is added only for the exact channels "xxl" and "xxlgg", or for a channel ending in
        // "sd" or "sde". For example "storesde" matches, while "sdx" does not.
        if(KernelTool.obtain().getApkChannel().equals("xxl") || KernelTool.obtain().getApkChannel().equals("xxlgg") || KernelTool.obtain().getApkChannel().endsWith("sd") || KernelTool.obtain().getApkChannel().endsWith("sde")) {
            params.put("did", getAndroidId());
        }
        params.put("azem", getIpAddress());
        params.put("os","0");
        // WebSettings gives the default WebView user agent on any thread
        params.put("uua", WebSettings.getDefaultUserAgent(AppBootstrap.app));
        params.put("ml", AdMaterialHelper.getModel());
        // Milliseconds since the epoch, taken at the moment the map is built.
        params.put("ts", System.currentTimeMillis());
        params.put("mc", getMacAddress());
        params.put("muid", getDeviceId());
        // "uid" is left out entirely when the user id is empty, rather than sent as an empty
        // string.
        if(ResourceHelper.isNotEmpty(KernelTool.obtain().getUserId())) {
            params.put("uid", KernelTool.obtain().getUserId());
        }
        params.put("fingerprint", KernelTool.getFinger());
        return params;
    }

    /**
     * The encoded ANDROID_ID, cached under R.string.aid. The cached value is already encoded, so it
     * is returned without encoding again.
     */
    public static String getEncodedAndroidId() {
        if (!PrivacyManager.isCollectAllowed()) {
            return "";
        }
        String oaid;
        // A stored non-empty value is returned as is, and only a fresh lookup is encoded and
        // stored. Clearing this preference therefore forces a new lookup.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getStringPref(ResourceHelper.getString(R.string.aid),""))){
            oaid = PreferenceStore.getStringPref(ResourceHelper.getString(R.string.aid),"");
        }else {
            String android_id = android.provider.Settings.System.getString(AppBootstrap.app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            if (ResourceHelper.isNotEmpty(android_id)){
                oaid = ParamEncoder.encode(android_id);
                PreferenceStore.putStringPref(ResourceHelper.getString(R.string.aid),oaid);

            }else {
                oaid = "";
            }
        }
        return oaid;
    }

    public static Map<String, Object> buildAdParams(String od){
        Map<String, Object> params = new HashMap<>();
        params.put("app_source",KernelTool.obtain().getAppId());
        params.put("channel", KernelTool.obtain().getApkChannel());
        params.put("appver", KernelTool.obtain().getVersionName());
        params.put("brand", AdMaterialHelper.getBrand().toLowerCase());
        params.put("os","0");
        params.put("osver", AdMaterialHelper.getOsVersion());
        params.put("azem", getIpAddress());
        // Unlike buildOrderParams, which sends od as given, this map carries the encoded form from
        // getSafeOd.
        params.put("od", getSafeOd(od));
        params.put("azidm", getEncodedAndroidId());
        params.put("did", getDeviceId());
        params.put("mcm", getMacAddress());
        params.put("ml", AdMaterialHelper.getModel());
        params.put("ts", System.currentTimeMillis());
        // Each of these preference-backed keys is put only when its stored value is non-empty, so
        // absent preferences leave the key out of the map.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.DBS)))){
            params.put("aid",PreferenceStore.getPref(ResourceHelper.getString(R.string.DBS)));
        }
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.chid)))){
            params.put("adv_id",PreferenceStore.getPref(ResourceHelper.getString(R.string.chid)));
        }
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.appSource)))){
            params.put("ca_id",PreferenceStore.getPref(ResourceHelper.getString(R.string.appSource)));
        }
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.coid)))){
            params.put("cid",PreferenceStore.getPref(ResourceHelper.getString(R.string.coid)));
        }
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.agency)))){
            params.put("agency",PreferenceStore.getPref(ResourceHelper.getString(R.string.agency)));
        }
        params.put("uua", WebSettings.getDefaultUserAgent(AppBootstrap.app));
        if(ResourceHelper.isNotEmpty(KernelTool.obtain().getUserId())) {
            params.put("uid", KernelTool.obtain().getUserId());
        }
        params.put("fingerprint", KernelTool.getFinger());
        // Runs after the R.string.DBS check above and writes the same "aid" key. When both
        // preferences are set, the R.string.aw value replaces the earlier one in the map.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getPref(ResourceHelper.getString(R.string.aw)))){
            params.put("aid",PreferenceStore.getPref(ResourceHelper.getString(R.string.aw)));
        }
        return params;
    }

    public static String getIpAddress() {
        if (!PrivacyManager.isCollectAllowed()) {
            return "";
        }
        String ip;
        // Not cached, because the address can change between calls. When the network is down or
        // NetworkUtil.getIp() is empty, the result is "". Otherwise it is the encoded address.
        if (NetworkUtil.isNetworkAvailable()){
            if (ResourceHelper.isEmpty(NetworkUtil.getIp())){
                ip = "";
            }else {
                ip = ParamEncoder.encode(NetworkUtil.getIp());
            }
        }else {
            ip = "";
        }
        return ip;
    }

    @SuppressLint("MissingPermission")
    public static String getMacAddress() {
        if (!PrivacyManager.isCollectAllowed()) {
            return "";
        }
        String mac;
        // Once a usable MAC has been encoded and stored under R.string.mac, later calls return
        // that stored value without reading the hardware again.
        if (ResourceHelper.isNotEmpty(PreferenceStore.getStringPref(ResourceHelper.getString(R.string.mac),""))){
            mac = PreferenceStore.getStringPref(ResourceHelper.getString(R.string.mac),"");
        }else {
            String mMac = AdMaterialHelper.getMacRaw();
            // 02:00:00:00:00:00 is the placeholder Android reports when the real MAC is hidden
            if (ResourceHelper.isEmpty(mMac) || "02:00:00:00:00:00".equals(mMac)) {
                // Neither an empty result nor the placeholder is stored, so each later call tries
                // the raw MAC again.
                mac = "";
            }else {
                // The colons are stripped and the value is upper-cased before encoding, e.g.
                // "a4:5e:60:0b:12:ff" becomes "A45E600B12FF".
                mMac = mMac.replace(":", "");
                mac = ParamEncoder.encode(mMac.toUpperCase());
                PreferenceStore.putStringPref(ResourceHelper.getString(R.string.mac),mac);
            }
        }
        return mac;
    }

    // 通用参数
    public static HashMap<String, Object> buildSignedParams(String od) {
        // This map is the widest set here, adding "pkg" and both forms of od. "od" is the encoded
        // form from getSafeOd, and "orgOd" is the string the caller passed in.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", KernelTool.obtain().getAppId());
        params.put("channel", KernelTool.obtain().getApkChannel());
        params.put("appver", KernelTool.obtain().getVersionName());
        params.put("od", getSafeOd(od));
        params.put("orgOd", od);
        params.put("azidm", getEncodedAndroidId());
        if(KernelTool.obtain().getApkChannel().equals("xxl") || KernelTool.obtain().getApkChannel().equals("xxlgg") || KernelTool.obtain().getApkChannel().endsWith("sd") || KernelTool.obtain().getApkChannel().endsWith("sde")) {
            params.put("did", getAndroidId());
        }        params.put("azem", getIpAddress());
        params.put("os","0");
        params.put("uua", WebSettings.getDefaultUserAgent(AppBootstrap.app));
        params.put("ts", System.currentTimeMillis());
        params.put("ml", AdMaterialHelper.getModel());
        params.put("brand", AdMaterialHelper.getBrand().toLowerCase());
        params.put("mcm", getMacAddress());
        params.put("pkg", KernelTool.obtain().getAppPkg());
        params.put("muid", getDeviceId());
        if(ResourceHelper.isNotEmpty(KernelTool.obtain().getUserId())) {
            params.put("uid", KernelTool.obtain().getUserId());
        }
        params.put("fingerprint", KernelTool.getFinger());
        return params;
    }

    /**
     * A reduced set of six keys. Note that "did" here comes from getDeviceId, not from the
     * channel-dependent getAndroidId used by buildOrderParams and buildSignedParams.
     */
    public static Map<String, Object> buildSimpleParams(String od) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", KernelTool.obtain().getAppId());
        params.put("brand", AdMaterialHelper.getBrand().toLowerCase());
        params.put("did", getDeviceId());
        params.put("azem", getIpAddress());
        params.put("od", getSafeOd(od));
        params.put("mcm", getMacAddress());
        return params;
    }
}
