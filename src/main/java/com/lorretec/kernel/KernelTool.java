/*
 * Gathers the kernel's static entry points. It stores the application context and self data,
 * records consent, fetches the OAID, runs the config chain and answers from the marker, config and
 * token that AdDataWrapper holds. Position lookups parse the token as a JSON list of
 * KernelLuckModel on each call, and the commit methods hand report data to DownloadDbHelper.
 * isKMarker, isKernelAppShow and the two key getters return false or null while AdDataWrapper
 * holds no marker or config.
 */
package com.lorretec.kernel;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorretec.kernel.callback.MdidCallBack;
import com.lorretec.kernel.callback.WorkCallBack;
import com.lorretec.kernel.entr.KernelSelfData;
import com.lorretec.kernel.model.KernelKeyModel;
import com.lorretec.kernel.model.KernelLuckModel;
import com.lorretec.kernel.model.KernelMarkerModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.security.AesDecryptor;
import app.boot.AppBootstrap;
import app.data.network.model.AdDataWrapper;
import app.data.network.model.DownloadDbHelper;
import app.data.network.privacy.PrivacyManager;
import identifier.CertManager;
import kernelcore.app.util.AppContextProvider;

/**
 * The kernel's entry point: the app's self data, consent, the marker/config chain, the ad
 * positions and the reports.
 */
public class KernelTool {

    // Ad position ids; hidden values that go through unEncrypt before use.
    public static final String KERNEL_LUCK_SPLASH = "sPZpDWnGo7EzyrfKotHqpA==";
    public static final String KERNEL_LUCK_INTERSTITIAL = "WmM1o7fdvfaYJ8Q2FI0DwA==";
    public static final String KERNEL_LUCK_REWARDVIDEO = "lxjEOemYeO/Ve+CUMMvILw==";
    public static final String KERNEL_LUCK_FULLVIDEO = "u9rf+yez308hl8YmnJZqIg==";
    public static final String KERNEL_LUCK_NATIVE = "a6gMUoI9Awe1bfb6zexmdA==";

    /**
     * Returns KernelSelfData.target(); CoreResource reads the GroMore app id from it.
     */
    public static KernelSelfData obtain() {
        return KernelSelfData.target();
    }

    /**
     * Keeps the application context for the kernel, stores the self data and loads the OAID
     * certificate.
     */
    public static void initSelfData(Context context, KernelSelfData data) {
        // The application context, not the passed activity, goes into both holders, so an activity
        // is not held past its life.
        AppBootstrap.app = context.getApplicationContext();
        AppContextProvider.Holder.INSTANCE = context.getApplicationContext();
        data.build();
        // An empty WorkCallBack, so nothing here waits on the outcome of the certificate load.
        DownloadDbHelper.loadCert(new WorkCallBack() {
        });
    }

    public static boolean isKMarker() {
        // A null marker counts as not marked.
        KernelMarkerModel marker = AdDataWrapper.getMarker();
        return marker != null && marker.isMarker();
    }

    public static void setAgree(boolean agree) {
        PrivacyManager.setAgree(agree);
    }

    public static void getKOaid(MdidCallBack callBack) {
        CertManager.getMdid(callBack);
    }

    /**
     * oaid, then the marker when none is stored, then the luck config (token), then onComplete.
     */
    public static void requestConflate(WorkCallBack callBack) {
        DownloadDbHelper.init(callBack);
    }

    public static boolean isKernelAppShow() {
        KernelMarkerModel config = AdDataWrapper.getConfig();
        return config != null && config.isAppShow();
    }

    public static KernelLuckModel findKernelLuckModelByPositionId(String positionId) {
        String token = AdDataWrapper.getToken();
        // A null position id or an empty token gives null without parsing.
        if (positionId == null || token.isEmpty()) {
            return null;
        }
        // The token is a JSON array of KernelLuckModel, parsed again on every lookup.
        List<KernelLuckModel> models = new Gson().fromJson(token, new TypeToken<List<KernelLuckModel>>() {
        }.getType());
        // The first model whose positionId equals the id is returned; if none matches, the result
        // is null.
        for (KernelLuckModel model : models) {
            if (positionId.equals(model.getPositionId())) {
                return model;
            }
        }
        return null;
    }

    public static String unEncrypt(String text) {
        return AesDecryptor.decrypt(text);
    }

    /**
     * An ad lifecycle report (report_type 0 load, 1 show, 2 error, 3 click, 4 close).
     */
    public static void commitMode(Map<String, Object> params) {
        DownloadDbHelper.reportWithOaid(params);
    }

    public static void commitReport(String code) {
        DownloadDbHelper.sendOaidEventFiltered(code);
    }

    public static void reportMaterialInfro(HashMap<String, Object> material) {
        DownloadDbHelper.sendInfoWithOaid(material);
    }

    public static void commitReqCount() {
        DownloadDbHelper.reportIfKMarker();
    }

    public static void commitAgreementClick() {
        DownloadDbHelper.reportOaidEvent();
    }

    public static void commitHomepage() {
        DownloadDbHelper.sendActivationWithOaid("homepage");
    }

    public static String getFinger() {
        // Build.FINGERPRINT identifies the system build, not a user's fingerprint.
        return Build.FINGERPRINT;
    }

    public static KernelKeyModel getKKeyTtArou() {
        KernelMarkerModel config = AdDataWrapper.getConfig();
        // Null when no config is cached, so callers check for it before reading the thresholds.
        return config == null ? null : config.getTtArou();
    }

    public static KernelKeyModel getKKeyBehaviors() {
        KernelMarkerModel config = AdDataWrapper.getConfig();
        return config == null ? null : config.getBehaviors();
    }
}
