/*
 * Loads a rewarded video ad through the TTAdSdk mediation layer and shows it as soon as the cached
 * ad reports ready. Load start, failures and request counts are reported through the inherited
 * callback and KernelTool. Each failure path (load error, not-ready cache, thrown exception)
 * reports the error and then calls destroy, which releases the mediation manager before the parent
 * cleanup. The static reportMaterial reads the shown network's ecpm and creative details from the
 * ad's mediation manager by walking fields with FieldAccessor, then hands the collected map to
 * KernelTool. The field rewardVideoAd is shared by the load callbacks, reportMaterial and destroy.
 */
package ad.gmnative.feed;

import android.text.TextUtils;
import android.util.Log;

import com.lorretec.kernel.KernelTool;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ad.gmnative.sdk.feed.RewardAdListener;
import app.report.ads.AdReporter;
import app.util.DecimalUtils;
import app.util.FieldAccessor;
import lib.support.common.helper.ResourceHelper;
import mediation.container.AdContainer;

public class BannerHandler extends AdContainer {

    /**
     * Stays null until onRewardVideoAdLoad or onRewardVideoCached stores an ad. reportMaterial and
     * destroy both check it for null before use.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * In the shown code this is written only by setRewarded.
     */
    public boolean rewarded = false;
    public int rewardType = 0;
    public String tag = "GMLoadReward";

    /**
     * The load is asynchronous, so this method returns once the request is queued and counted.
     * Results arrive later through the listener on the SDK's callback thread.
     */
    @Override
    public void load() {
        try {
            // The callback is optional, and every report in this class is guarded by the same null
            // check.
            if (callback != null) {
                callback.report(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId);
            }

            AdReporter.INSTANCE.report();
            // The request asks for a vertical video for codeId. Both codeId and activity must be
            // set on the container before load is called.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId) //广告代码位ID
                    .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向
                    .build();
            // The same activity is used later to show the ad, so it must outlive the load.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d(tag, "onError" + message);


                    if (callback != null) {
                        callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, "VideoError " + message);
                    }

                    // Reports the error first and then frees the mediation manager and the
                    // container through destroy.
                    destroy();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    Log.d(tag, "onRewardVideoAdLoad");
                    // Stored at load time so that destroy can release the ad even if no cached
                    // callback follows.
                    rewardVideoAd = ad;
                }

                // This variant only logs. Showing happens only in the overload that receives the
                // ad.
                @Override
                public void onRewardVideoCached() {
                    Log.d(tag, "onRewardVideoCached");
                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    Log.d(tag, "onRewardVideoCached");
                    // Overwrites any instance stored at load time with the cached one.
                    rewardVideoAd = ad;


                    // The ad is shown only when mediation reports it ready. A null ad or a
                    // not-ready manager is treated like a load error: it is reported and the
                    // handler is destroyed.
                    if (ad != null && ad.getMediationManager().isReady()) {
                        if (rewardVideoAd != null) {
                            // The listener is attached before showing, so reward and close events
                            // from the show reach this handler.
                            rewardVideoAd.setRewardAdInteractionListener(new RewardAdListener(BannerHandler.this));
                            if (activity != null) {
                                // If the activity is gone or finishing, the show is skipped
                                // silently. Nothing is reported and destroy is not called on this
                                // path.
                                if (!activity.isDestroyed() && !activity.isFinishing()) {

                                    rewardVideoAd.showRewardVideoAd(activity);
                                }
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, "reward video not ready");
                        }
                        destroy();
                    }
                }
            });
           // Runs once per load, right after the request is queued and before any listener
           // callback. It is skipped if anything above throws.
           KernelTool.commitReqCount();
        } catch (Exception e) {
            // Any exception thrown while building or issuing the request is reported with its
            // message, then the handler is destroyed.
            if (callback != null) {
                callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, e.getMessage());
            }
            destroy();
        }
    }

    /**
     * Does nothing unless KernelTool says material is needed and the handler has an ad with a
     * mediation manager. click_time is added only when it is positive, so passing 0 leaves the key
     * out.
     */
    public static void reportMaterial(BannerHandler bannerHandler, long click_time) {

            if (KernelTool.obtain().isNeedMaterial()) {
                if (bannerHandler.rewardVideoAd != null) {
                    MediationBaseManager manager = bannerHandler.rewardVideoAd.getMediationManager();
                    if (manager != null) {
                        try {
                            HashMap<String, Object> map = new HashMap<>();
                            // getShowEcpm is read three times. If it returns null, the exception
                            // lands in the catch and nothing is reported.
                            String sdkName = manager.getShowEcpm().getSdkName();
                            // The shown ecpm string is divided by 100 through DecimalUtils before
                            // it is stored.
                            map.put("ecpm", DecimalUtils.divide(manager.getShowEcpm().getEcpm(), "100", 1));
                            map.put("ad_type",manager.getShowEcpm().getRitType());
                            map.put("network_firm_id", sdkName);
                            if (click_time > 0) {
                                map.put("click_time", click_time);
                            }

                            //拿到sdk每个实例对应的mInfoList
                            FieldAccessor mShowRewardAdBridge = FieldAccessor.of(manager).field("dq");
                            // The info list is read from one path under the bridge object. If that
                            // gives null or an empty list, a second path from the same bridge is
                            // tried.
                            CopyOnWriteArrayList mInfoList = mShowRewardAdBridge.field("dq").field("dq").field("gh").as(CopyOnWriteArrayList.class);
                            if (mInfoList == null || mInfoList.isEmpty()) {
                                mInfoList = mShowRewardAdBridge.field("dq").field("dq").field("cd").as(CopyOnWriteArrayList.class);
                            }


                            // The loop stops at the first entry whose "hf" string equals sdkName
                            // and whose network has a branch below.
                            if (mInfoList != null && mInfoList.size() > 0) {
                                for (int i = 0; i < mInfoList.size(); i++) {
                                    //不通的sdk，对应的mLoadAdInfo有所不同,
                                    FieldAccessor object = FieldAccessor.of(mInfoList.get(i));
                                    // An entry with a null "hf" never matches, because
                                    // sdkName.equals(null) is false.
                                    String hf = object.field("hf").stringValue();

                                    if (sdkName.equals(hf)) {
                                        // Each network name has its own field path to the
                                        // creative. The keys are shared, so KernelTool receives
                                        // the same map shape whichever network won.
                                        if (sdkName.equals("baidu")) {
                                            FieldAccessor rewardAd = object.field("dq").field("b").field("mAdProd").field("B");
                                            map.put("package_name", rewardAd.field("w").stringValue());//包名
                                            map.put("title",rewardAd.field("j").stringValue());//广告主/标题
                                            map.put("description",rewardAd.field("k").stringValue());//描述
                                            map.put("icon_url", rewardAd.field("m").stringValue());//广告图标地址
                                            map.put("deep_link", rewardAd.field("B").stringValue());//落地页
                                            map.put("video_link", rewardAd.field("x").stringValue());//视频素材地址
                                            map.put("platform", rewardAd.field("p").stringValue());//来源-平台
                                            map.put("creative", rewardAd.field("M").stringValue());//发起方

                                        } else if (sdkName.equals("pangle")) {
                                            FieldAccessor creative = object.field("ox").field("d");
                                            FieldAccessor interaction = creative.field("jb");
                                            // The interaction and download parts are both
                                            // optional. When both exist, the download package name
                                            // overwrites the interaction one, because the later
                                            // put wins.
                                            if (interaction.value != null) {
                                                map.put("package_name", interaction.field("kk").stringValue());//包名
                                                if ((interaction.field("ig").value != null)) {
                                                    map.put("creative", interaction.field("ig").value.toString());//发起方
                                                }
                                            }
                                            FieldAccessor download = creative.field("i");
                                            if (download.value != null) {
                                                map.put("package_name", download.field("ox").stringValue());//包名
                                                map.put("download_url", download.field("dq").stringValue());//下载地址
                                            }

                                            // The video and icon paths have no null checks of
                                            // their own. A failure anywhere in the chain ends in
                                            // the outer catch.
                                            map.put("video_link", creative.field("ir").field("dq").field("mn").stringValue());//视频素材地址
                                            map.put("icon_url", creative.field("ir").field("dq").field("iw").stringValue());//广告图标地址
                                            String deepLink = creative.field("iw").stringValue();
                                            // Only http or https links are kept as deep_link. For
                                            // example, an app-scheme link or an empty string is
                                            // dropped.
                                            if (!TextUtils.isEmpty(deepLink) && deepLink.startsWith("http")) {
                                                map.put("deep_link", deepLink);//落地页
                                            }

                                            map.put("title",creative.field("fw").stringValue());//广告主/标题
                                            map.put("description",creative.field("jy").stringValue());//描述
                                            map.put("button_text", creative.field("cd").stringValue());
                                        } else if (sdkName.equals("ks")) {
                                            // This branch uses the typed AdInfo model and not
                                            // string fields. Only the first AdInfo and its first
                                            // material feature are used.
                                            ArrayList<AdInfo> mAdTemplateList = FieldAccessor.of(mInfoList.get(i)).field("dq").field("b").field("mAdTemplate").field("adInfoList").as(ArrayList.class);
                                            if (mAdTemplateList != null && mAdTemplateList.size() > 0) {
                                                AdInfo adInfo = mAdTemplateList.get(0);
                                                if (adInfo.adMaterialInfo != null && adInfo.adMaterialInfo.materialFeatureList.size() > 0) {
                                                    AdInfo.AdMaterialInfo.MaterialFeature materialFeature = adInfo.adMaterialInfo.materialFeatureList.get(0);
                                                    map.put("icon_url", materialFeature.coverUrl);//广告图标地址
                                                    map.put("video_link", materialFeature.materialUrl);//视频素材地址
                                                }
                                                // The download URL from the conversion info is
                                                // reported under the deep_link key.
                                                if (adInfo.adConversionInfo != null) {
                                                    map.put("deep_link", adInfo.adConversionInfo.appDownloadUrl);//落地页
                                                }
                                                if (adInfo.adBaseInfo != null) {
                                                    map.put("package_name", adInfo.adBaseInfo.appPackageName);//包名
                                                    map.put("title",adInfo.adBaseInfo.productName);//广告主/标题
                                                    map.put("description",adInfo.adBaseInfo.adDescription);//描述
                                                    map.put("button_text", adInfo.adBaseInfo.adActionDescription);
                                                    map.put("platform", adInfo.adBaseInfo.realAppName);//来源-平台
                                                    map.put("creative", adInfo.adBaseInfo.adSourceDescription);//发起方
                                                }
                                            }

                                        } else if (sdkName.equals("gdt")) {
                                            // Every value in this branch comes from one nested
                                            // data object reached by a fixed path.
                                            FieldAccessor mOriginNativeUnifiedADData = object.field("dq").field("b").field("a").field("a").field("o");
                                            map.put("package_name", mOriginNativeUnifiedADData.field("A").field("a").stringValue());//包名
                                            map.put("title",mOriginNativeUnifiedADData.field("d0").stringValue());//广告主/标题
                                            map.put("description",mOriginNativeUnifiedADData.field("e").stringValue());//描述
                                            map.put("button_text",mOriginNativeUnifiedADData.field("b0").stringValue());//按钮文字
                                            map.put("icon_url", mOriginNativeUnifiedADData.field("f").stringValue());//广告图标地址
                                            map.put("platform",mOriginNativeUnifiedADData.field("c").stringValue());//来源-平台
                                            map.put("deep_link", mOriginNativeUnifiedADData.field("l").stringValue());//落地页
                                        } else {
                                            // 未支持的平台，继续查找下一项
                                            continue;
                                        }
                                        // The loop ends after a supported network is filled in. A
                                        // matching name with no branch falls into continue and the
                                        // search goes on.
                                        break;
                                    }
                                }
                            }
                            // The map is reported even when no entry matched. In that case it
                            // carries only ecpm, ad_type, network_firm_id and, if positive,
                            // click_time. An exception anywhere above skips the report entirely.
                            KernelTool.reportMaterialInfro(map);
                        } catch (Exception e) {

                        }

                    }
                }
            }
        }


    /**
     * Returns the value it stores, so callers can set the flag and use it in one expression.
     */
    public static boolean setRewarded(BannerHandler bannerHandler, boolean rewarded) {
        bannerHandler.rewarded = rewarded;
        return rewarded;
    }

    /**
     * Frees the mediation manager before the parent cleanup, and does so only when an ad was
     * stored. Every failure path in load ends here.
     */
    @Override
    public void destroy() {
        if (rewardVideoAd != null && rewardVideoAd.getMediationManager() != null) {
            rewardVideoAd.getMediationManager().destroy();
        }
        super.destroy();
    }
}
