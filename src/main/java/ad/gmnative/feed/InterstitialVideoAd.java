/*
 * Loads a vertical full-screen video ad for codeId through the TT ad SDK and shows it on the
 * container's activity once the SDK reports it cached and its mediation manager is ready. Each
 * failure path (an SDK error, a cached ad that is not ready, or an exception while requesting)
 * reports an error through callback when one is set, then calls destroy. destroy releases the ad's
 * mediation manager before the base cleanup. reportMaterial is a static helper: when the kernel
 * wants material, it sends the shown ad's eCPM, type and network to KernelTool, adding creative
 * texts for pangle.
 */
package ad.gmnative.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import com.lorretec.kernel.KernelTool;

import java.util.HashMap;
import java.util.List;

import app.report.ads.AdReporter;
import app.util.DecimalUtils;
import app.util.FieldAccessor;
import lib.support.common.helper.ResourceHelper;
import mediation.container.AdContainer;

/**
 * The interstitial / full-screen video container: loads the ad for codeId and shows it as soon as
 * it is cached, with FullScreenAdListener reporting its events.
 */
public class InterstitialVideoAd extends AdContainer {

    public String TAG = "GMLoadInterstitialFull";
    /**
     * Set on load and again on cache, and read by reportMaterial and destroy; it stays null until
     * the SDK hands over an ad.
     */
    public TTFullScreenVideoAd videoAd;

    @Override
    public void load() {
        try {
            // callback may be null, so every report through it is guarded.
            if (callback != null) {
                callback.report(ResourceHelper.getString(R.string.ad_source_name), codeId);
            }
            AdReporter.INSTANCE.report();
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            // The loader is bound to the container's activity, which is also the one the ad is
            // later shown on.
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "InterstitialFull onError " + message);
                    if (callback != null) {
                        callback.reportError(ResourceHelper.getString(R.string.ad_source_name), codeId, "InterstitialFull " + message);
                    }
                    // When no ad was loaded, videoAd is null and destroy skips the mediation
                    // release.
                    destroy();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Kept as soon as it loads so destroy can release it even if caching never
                    // completes.
                    videoAd = ad;
                }

                // Nothing happens here; showing is driven by the overload that receives the ad.
                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                    videoAd = ad;
                    // A non-null ad and a ready mediation manager are both required; otherwise the
                    // else branch reports "not ready" and tears down.
                    if (ad != null && ad.getMediationManager().isReady()) {
                        // The listener is attached before showing so it receives the ad's events
                        // from the start.
                        ad.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(InterstitialVideoAd.this));
                        // On a destroyed or finishing activity the show is skipped with no error
                        // reported and no destroy.
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            ad.showFullScreenVideoAd(activity);
                        }
                    } else {
                        if (callback != null) {
                            callback.reportError(ResourceHelper.getString(R.string.ad_source_name), codeId, "InterstitialFull not ready");
                        }
                        destroy();
                    }
                }
            });
            // Counted once the request is issued, not when it succeeds; an exception thrown
            // earlier skips the count.
            KernelTool.commitReqCount();
        } catch (Exception e) {
            if (callback != null) {
                callback.reportError(ResourceHelper.getString(R.string.ad_source_name), codeId, e.getMessage());
            }
            destroy();
        }
    }

    /**
     * Reports the shown ad's material when the kernel asks for it; clickTime is sent when above 0.
     * Only the pangle material (title, description, button text) is read from the SDK internals.
     */
    public static void reportMaterial(InterstitialVideoAd host, long clickTime) {
        // Nothing is reported when the kernel needs no material or no ad has been loaded.
        if (!KernelTool.obtain().isNeedMaterial() || host.videoAd == null) {
            return;
        }
        MediationBaseManager manager = host.videoAd.getMediationManager();
        try {
            String sdkName = manager.getShowEcpm().getSdkName();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ecpm", DecimalUtils.divide(manager.getShowEcpm().getEcpm(), "100", 1));
            map.put("ad_type", manager.getShowEcpm().getRitType());
            map.put("network_firm_id", sdkName);
            // A clickTime of 0 or less leaves click_time out of the map.
            if (clickTime > 0) {
                map.put("click_time", clickTime);
            }
            // Walks the manager's fields by name through FieldAccessor; if the chain yields null,
            // the creative lookup is skipped but the base map is still reported.
            List infoList = FieldAccessor.of(manager).field("dq").field("dq").field("dq").field("gh").as(List.class);
            if (infoList != null) {
                for (Object info : infoList) {
                    FieldAccessor item = FieldAccessor.of(info);
                    // Only for pangle: the first entry whose hf equals the SDK name supplies the
                    // texts, then the loop stops.
                    if ("pangle".equals(sdkName) && sdkName.equals(item.field("hf").stringValue())) {
                        FieldAccessor creative = item.field("ox").field("d");
                        map.put("title", creative.field("fw").stringValue());
                        map.put("description", creative.field("jy").stringValue());
                        map.put("button_text", creative.field("cd").stringValue());
                        break;
                    }
                }
            }
            // Sent even without creative texts; any exception before this point drops the whole
            // report silently.
            KernelTool.reportMaterialInfro(map);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroy() {
        // Guards against a load that never returned an ad and against a missing mediation manager.
        if (videoAd != null && videoAd.getMediationManager() != null) {
            videoAd.getMediationManager().destroy();
        }
        // The base cleanup runs last, after the SDK ad is released.
        super.destroy();
    }
}
