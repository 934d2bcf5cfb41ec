/*
 * Loads one feed ad through the mediation SDK, renders it only when it is a template (express) ad,
 * and can report the ad's creative material. load builds an AdSlot sized from the activity's
 * screen width. Its listener stores the first returned ad in feedAd and calls showAd, which
 * attaches the dislike and render listeners and then calls render. Each failure path reports
 * through callback when it is set and then calls destroy, which releases feedAd before the
 * container's own cleanup. The static report method reads feedAd by reflection and passes a map of
 * fields such as title, icon and download link to KernelTool.
 */
package ad.gmnative.feed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.lorretec.kernel.KernelTool;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.javax.core.R;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import mediation.container.AdContainer;
import app.report.ads.AdReporter;
import app.util.FieldAccessor;
import app.util.DecimalUtils;
import lib.support.common.helper.ResourceHelper;

public class AdHost extends AdContainer {

    public String TAG = "GMNative";

    /**
     * Set from the first ad in the load result and null until then; showAd, destroy and report all
     * read it.
     */
    public TTFeedAd feedAd;


    /**
     * Width requested in load; imageHeight holds WRAP_CONTENT (-2), not a pixel size.
     */
    public int imageWidth;
    public int imageHeight;


    /**
     * Builds a map of the shown ad's eCPM, type and network name, plus creative fields where they
     * are found, then passes it to KernelTool.reportMaterialInfro. time is added as click_time
     * only when it is positive, so pass 0 or less to leave it out. Returns early when material
     * reporting is off or feedAd is null. Any exception while walking the reflected fields ends
     * the method without reporting.
     */
    public static void report(AdHost host, long time) {

        //是否需要素材上报
        if (!KernelTool.obtain().isNeedMaterial()) return;

        TTNativeAd ad = host.feedAd;

        //广告为空
        if (null == ad) return;


        try {
            //上报
            HashMap<String, Object> extra = new HashMap<>();


            // name chooses which branch below reads the creative fields, and it is compared with
            // plain equals, so it must match exactly.
            String name = ad.getMediationManager().getShowEcpm().getSdkName();

            extra.put("ecpm", DecimalUtils.divide(ad.getMediationManager().getShowEcpm().getEcpm(), "100", 1));
            extra.put("ad_type", ad.getMediationManager().getShowEcpm().getRitType());
            extra.put("network_firm_id", name);


            if (time > 0) {
                extra.put("click_time", time);
            }


            //通过反射读取各渠道广告对象内部的素材字段
            FieldAccessor adObj = FieldAccessor.wrap(ad);

            // Two steps through the field named dq reach the object that holds the two lists read
            // next.
            adObj = adObj.get("dq");
            adObj = adObj.get("dq");

            // The list in gh is preferred, and cd is used only when gh is null or empty. Both are
            // cast to CopyOnWriteArrayList, so any other list type throws and ends the report.
            Object list = adObj.get("gh").value;
            if (null == list || ((CopyOnWriteArrayList) list).size() == 0) {
                list = adObj.get("cd").value;
            }
            if (null != list && ((CopyOnWriteArrayList) list).size() > 0) {
                Iterator ite = ((CopyOnWriteArrayList) list).iterator();
                // Each element whose hf string equals name is read, but only the "baidu" and "ks"
                // names have fields taken here, so other matches add nothing.
                while (ite.hasNext()) {
                    Object o = ite.next();
                    if (name.equals(FieldAccessor.wrap(o).get("hf").asString())) {
                        FieldAccessor childObj = FieldAccessor.wrap(o);
                        if (name.equals("baidu")) {
                            FieldAccessor ttObj = childObj.get("dq").get("a").get("h");
                            extra.put("package_name", ttObj.get("w").asString());
                            extra.put("title", ttObj.get("k").asString());
                            extra.put("description", ttObj.get("j").asString());
                            extra.put("icon_url", ttObj.get("m").asString());
                            extra.put("video_link", ttObj.get("x").asString());
                            extra.put("platform", ttObj.get("k").asString());
                        } else if (name.equals("ks")) {

                            // For "ks", only the first AdInfo in adInfoList is read, and each
                            // group of fields is added only when its holder object is non-null.
                            FieldAccessor ttObj = childObj.get("dq").get("a");
                            ArrayList adInfoList = ttObj.get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                            if (!adInfoList.isEmpty()) {
                                AdInfo info = (AdInfo) adInfoList.get(0);
                                if (null != info.adMaterialInfo && null != info.adMaterialInfo.materialFeatureList && !info.adMaterialInfo.materialFeatureList.isEmpty()) {
                                    extra.put("icon_url", info.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                                }

                                if (null != info.adConversionInfo) {
                                    extra.put("deep_link", info.adConversionInfo.h5Url);
                                    extra.put("download_url", info.adConversionInfo.appDownloadUrl);
                                }

                                if (null != info.adBaseInfo) {
                                    extra.put("platform", info.adBaseInfo.productName);
                                    extra.put("description", info.adBaseInfo.adDescription);
                                    extra.put("package_name", info.adBaseInfo.appPackageName);
                                }
                            }

                        }
                    }
                }
            }




            // The "gdt" and "pangle" cases read the ad object directly rather than the list above,
            // and they can overwrite keys that were already set.
            if (name.equals("gdt")) {

                FieldAccessor gdtObj = FieldAccessor.wrap(ad);
                gdtObj = gdtObj.get("dq").get("s");
                gdtObj = gdtObj.get("l");
                gdtObj = gdtObj.get("a").get("F").get("a");
                gdtObj = gdtObj.get("L");

                // The reflected value is treated as the ad's JSON. Its ext object supplies
                // platform, package and download URL, and packagename takes precedence over
                // pkg_name.
                JSONObject jsonObject = gdtObj.as(JSONObject.class);

                if (null != jsonObject) {
                    JSONObject extJsonObject = jsonObject.optJSONObject("ext");
                    if (null != extJsonObject) {
                        extra.put("platform", extJsonObject.optString("appname"));

                        if (extJsonObject.has("packagename")) {
                            extra.put("package_name", extJsonObject.optString("packagename"));
                        } else if (extJsonObject.has("pkg_name")) {
                            extra.put("package_name", extJsonObject.optString("pkg_name"));
                        }

                        if (extJsonObject.has("pkgurl")) {
                            extra.put("download_url", extJsonObject.optString("pkgurl"));
                        }
                    }

                    // optString returns an empty string for absent keys, so these five entries are
                    // always present, though they may be empty.
                    extra.put("title", jsonObject.optString("txt"));
                    extra.put("description", jsonObject.optString("desc"));
                    extra.put("button_text", jsonObject.optString("button_txt"));
                    extra.put("video_link", jsonObject.optString("video"));
                    extra.put("icon_url", jsonObject.optString("img"));





                    // deep_link comes from customized_invoke_url when that value starts with http.
                    // rl is only a fallback, used when customized_invoke_url is empty. For
                    // example, an empty customized_invoke_url and an http value in rl give
                    // deep_link the rl value, but a non-http customized_invoke_url blocks the
                    // fallback.
                    String deep_link = jsonObject.optString("customized_invoke_url");
                    if (!TextUtils.isEmpty(deep_link) && deep_link.startsWith("http")) {
                        extra.put("deep_link", deep_link);
                    }
                    String deep_link1 = jsonObject.optString("rl");
                    if (!TextUtils.isEmpty(deep_link1) && deep_link1.startsWith("http")) {
                        if (TextUtils.isEmpty(deep_link)) {
                            extra.put("deep_link", deep_link1);
                        }
                    }
                }
            } else if (name.equals("pangle")) {
                FieldAccessor dObj = FieldAccessor.wrap(ad);
                dObj = dObj.get("dq").get("d");
                dObj = dObj.get("dq").get("dq").get("k");
                dObj = dObj.get("dq");
                // Nothing is added for "pangle" unless the reached object is non-null; the jb and
                // i objects are each optional.
                if (null != dObj.value) {
                    FieldAccessor interaction = dObj.get("jb");
                    if (null != interaction.value) {
                        extra.put("platform", interaction.get("o").asString());
                        extra.put("package_name", interaction.get("kk").asString());

                        if (null != interaction.get("ig").value) {
                            extra.put("creative", interaction.get("ig").value.toString());
                        }
                    }
                    FieldAccessor download = dObj.get("i");
                    if (null != download.value) {
                        // Fields from i fill platform and package_name only when the jb values are
                        // empty, so jb wins when both exist.
                        if (TextUtils.isEmpty(interaction.get("o").asString())) {
                            extra.put("platform", download.get("d").asString());
                        }
                        if (TextUtils.isEmpty(interaction.get("kk").asString())) {
                            extra.put("package_name", download.get("ox").asString());
                        }
                        extra.put("download_url", download.get("dq").asString());
                    }
                    extra.put("video_link", dObj.get("ir").get("dq").get("mn").asString());
                    extra.put("icon_url", dObj.get("ir").get("dq").get("iw").asString());
                    String deep_link = dObj.get("iw").asString();
                    if (!TextUtils.isEmpty(deep_link) && deep_link.startsWith("http")) {
                        extra.put("deep_link", deep_link);
                    }
                    extra.put("title", dObj.get("fw").asString());
                    extra.put("description", dObj.get("jy").asString());
                    extra.put("button_text", dObj.get("cd").asString());

                    // When the icon read above is empty, the dq field of the first entry in the no
                    // list supplies icon_url instead.
                    if (TextUtils.isEmpty(dObj.get("ir").get("dq").get("iw").asString())) {
                        ArrayList imageList = dObj.get("no").as(ArrayList.class);
                        if (null != imageList) {
                            if (imageList.size() > 0) {
                                extra.put("icon_url", FieldAccessor.wrap(imageList.get(0)).get("dq").asString());
                            }
                        }
                    }
                }
            }

            // Sent even when no network branch matched, in which case the map carries only the
            // eCPM, type and name, plus click_time if given.
            KernelTool.reportMaterialInfro(extra);

        } catch (Exception ex) {

        }

    }


    /**
     * Reports the request through callback, then asks for one feed ad sized to the screen. The
     * listener, not load, continues the flow into showAd.
     */
    @Override
    public void load() {

        try {

            if (null != callback) {
                callback.report(ResourceHelper.getString(R.string.ad_platform_label), codeId);
            }

            AdReporter.INSTANCE.report();

            int w, h;
            // adType 0 requests the screen width minus 20dp, computed as density*20 rounded. For
            // example, 1080 px at density 3 gives 1080 - 60 = 1020. Other types request 80 percent
            // of the width, which gives 864 for the same screen.
            if (adType == 0) {
                w = activity.getResources().getDisplayMetrics().widthPixels - (int) (Resources.getSystem().getDisplayMetrics().density * 20 + 0.5f);
            } else {
                w = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            }

            // No fixed height is requested; imageHeight records the same WRAP_CONTENT value.
            h = ViewGroup.LayoutParams.WRAP_CONTENT;


            imageWidth = w;
            imageHeight = h;


            //设置信息流广告请求参数
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(codeId)
                    .setImageAcceptedSize(w, h)
                    .setAdCount(1)
                    .build();
            TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                //请求广告失败
                @Override
                public void onError(int code, String message) {
                    Log.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
                    if (null != callback) {
                        callback.reportError(ResourceHelper.getString(R.string.ad_platform_label), codeId, message);
                    }
                    // After reporting the error, destroy runs; this request has not set feedAd.
                    destroy();
                }

                //请求广告成功
                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    if (null != ads && ads.size() > 0) {
                        //广告对象获取成功
                        Log.d(TAG, "feed load success");
                        // Only the first ad is kept. showAd must run after this assignment because
                        // it reads feedAd.
                        feedAd = ads.get(0);
                        showAd();
                    } else {
                        // An empty or null list counts as a failure and follows the same
                        // report-then-destroy path as onError.
                        Log.d(TAG, "feed load success, but list is null");
                        if (null != callback) {
                            callback.reportError(ResourceHelper.getString(R.string.ad_platform_label), codeId, "feed load success, but list is null");
                        }
                        destroy();
                    }
                }

            });


            // The request count is committed right after loadFeedAd is called, before the result
            // is known, and it is skipped if anything above threw.
            KernelTool.commitReqCount();
        } catch (Exception e) {
            if (null != callback) {
                callback.reportError(ResourceHelper.getString(R.string.ad_platform_label), codeId, e.getMessage());
            }
            destroy();
        }


    }


    /**
     * Renders feedAd only when its mediation manager reports an express template ad; any other ad
     * is reported as an error and destroyed. The dislike and render listeners receive this host
     * and are attached before render is called. Exceptions are reported and also lead to destroy.
     */
    private void showAd() {
        try {
            if (null == feedAd) {
                Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }

            MediationNativeManager tmpManager = feedAd.getMediationManager();

            // A null manager is treated the same as a non-express ad.
            if (null != tmpManager && tmpManager.isExpress()) {


                //只有sdk返回的是模板广告时，才走该逻辑
                feedAd.setDislikeCallback(activity, new DislikeListener(this));

                feedAd.setExpressRenderListener(new FeedExpressListener(this));
                //模板渲染
                feedAd.render();


            } else {
                if (null != callback) {
                    callback.reportError(ResourceHelper.getString(R.string.ad_platform_label), codeId, "feed ad is not an express ad");
                }
                destroy();
            }

        } catch (Exception e) {

            if (null != callback) {
                callback.reportError(ResourceHelper.getString(R.string.ad_platform_label), codeId, e.getMessage());
            }
            destroy();
        }


    }


    /**
     * Releases the loaded ad first and then runs the container cleanup; the null check covers the
     * case where no ad was loaded.
     */
    @Override
    public void destroy() {
        if (null != feedAd) {
            feedAd.destroy();
        }
        super.destroy();
    }


}
