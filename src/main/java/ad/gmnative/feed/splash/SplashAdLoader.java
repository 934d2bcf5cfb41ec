package ad.gmnative.feed.splash;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.entr.KernelSelfData;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.javax.core.R;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import mediation.container.AdContainer;
import ad.gmnative.feed.SplashAdListener;
import app.report.ads.AdReporter;
import app.util.FieldAccessor;
import app.util.DecimalUtils;
import lib.support.common.helper.ResourceHelper;

public class SplashAdLoader extends AdContainer {

  public String logTag = "GMLoadSplash";
  public CSJSplashAd splashAd;

  @Override
  public void load() {
    try {
      if (null != callback) {
        callback.report(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz),codeId);
      }
      AdReporter.INSTANCE.report();
      TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
      AdSlot.Builder adSlotBuilder = new AdSlot.Builder()
                                              .setCodeId(codeId);
      float deviceWidth = activity.getResources().getDisplayMetrics().widthPixels;
      float deviceHeight = activity.getResources().getDisplayMetrics().heightPixels;
      int statusBarHeight = 0;
      int resourceId = activity.getApplicationContext().getResources().getIdentifier( "status_bar_height" , "dimen" , "android" );
      if (resourceId > 0) {
        statusBarHeight = activity.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
      }
      adSlotBuilder.setImageAcceptedSize((int) deviceWidth, (int) (deviceHeight + statusBarHeight));
      AdSlot adSlot = adSlotBuilder.build();
      adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
        @Override
        public void onSplashLoadSuccess(CSJSplashAd splashAd) {
          Log.d(logTag, "onSplashLoadSuccess");
        }

        @Override
        public void onSplashLoadFail(CSJAdError adError) {
          Log.d(logTag, "onSplashLoadFail");
          if (null != callback) {
            callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, adError.getMsg());
          }
          destroy();
        }

        @Override
        public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
          Log.d(logTag, "onSplashRenderFail");
          if (null != callback) {
            callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, adError.getMsg());
          }
          SplashAdLoader.this.splashAd = splashAd;
          destroy();
        }

        @Override
        public void onSplashRenderSuccess(CSJSplashAd ad) {
          Log.d(logTag, "onSplashRenderSuccess");
          splashAd = ad;
          ad.setSplashAdListener(new SplashAdListener(SplashAdLoader.this));
          if (container != null) {
            View splashView = splashAd.getSplashView();
            if (null != splashView) {
              ViewParent parent = splashView.getParent();
              if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
              }
            }
            container.removeAllViews();
            if (null != splashView) {
              container.addView(splashView);
            }
          }
        }
      }, 5000);

      KernelTool.commitReqCount();
    } catch(Exception e){
      if (null != callback) {
        callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), codeId, e.getMessage());
      }
      destroy();
    }
  }

  /**
   * 上报当前开屏广告的素材信息, clickTime 大于 0 时一并上报点击时间
   */
  public static void reportMaterial(SplashAdLoader loader, long clickTime) {
    KernelSelfData selfData = KernelTool.obtain();
    if (selfData.isNeedMaterial()) {
      CSJSplashAd csjSplashAd = loader.splashAd;
      if (csjSplashAd != null) {
        try {
          String ecpm = DecimalUtils.divide(csjSplashAd.getMediationManager().getShowEcpm().getEcpm(), "100", 1);
          String sdkName = csjSplashAd.getMediationManager().getShowEcpm().getSdkName();
          HashMap<String, Object> materialInfo = new HashMap<>();
          materialInfo.put("ecpm", ecpm);
          materialInfo.put("ad_type", csjSplashAd.getMediationManager().getShowEcpm().getRitType());
          materialInfo.put("network_firm_id", sdkName);
          if(clickTime > 0L) {
            materialInfo.put("click_time",clickTime);
          }
          // 通过反射从聚合 SDK 的内部对象中读取各平台的广告素材
          FieldAccessor adSDK = FieldAccessor.wrap(csjSplashAd).get("dq").get("dq");
          CopyOnWriteArrayList adInfos;
          if(null != adSDK.get("gh").value && ((CopyOnWriteArrayList) adSDK.get("gh").value).size() != 0){
            adInfos = (CopyOnWriteArrayList) adSDK.get("gh").value;
          }else {
            adInfos = (CopyOnWriteArrayList) adSDK.get("cd").value;
          }
          if (adInfos != null && adInfos.size() > 0){
            for (Object adInfo:adInfos){
              FieldAccessor info = FieldAccessor.wrap(adInfo);
              if(sdkName.equals(info.get("hf").asString())){
                if(sdkName.equals("pangle")){
                  FieldAccessor pangle = info.get("ox").get("d");
                materialInfo.put("title",pangle.get("fw").asString());
                materialInfo.put("description",pangle.get("jy").asString());
                materialInfo.put("deep_link",pangle.get("iw").asString());
                try{
                  Object app_name = new JSONObject(pangle.get("ps").asString()).get("app_name");
                  materialInfo.put("platform", app_name);
                }catch (Exception je){};
                  ArrayList images = (ArrayList) pangle.get("no").value;
                  if(null != images && images.size() > 0){
                    FieldAccessor png = FieldAccessor.wrap(images.get(0)).get("dq");
                    materialInfo.put("icon_url", png.asString());
                  }
                } else if(sdkName.equals("baidu")){
                  FieldAccessor baidu = info.get("dq").get("c").get("mAdProd").get("Q");
                  materialInfo.put("package_name",baidu.get("w").asString());
                  materialInfo.put("title",baidu.get("p").asString());
                  materialInfo.put("icon_url",baidu.get("m").asString());
                  materialInfo.put("platform",baidu.get("p").asString());
                  materialInfo.put("deep_link",baidu.get("C").asString());
                } else{
                  if(sdkName.equals("ks")){
                    ArrayList ks = info.get("dq").get("c").get("mAdTemplate").get("adInfoList").as(ArrayList.class);
                    if(null != ks && ks.size() > 0){
                      AdInfo ad = (AdInfo) ks.get(0);
                      if(null != ad.adMaterialInfo && null != ad.adMaterialInfo.materialFeatureList &&!ad.adMaterialInfo.materialFeatureList.isEmpty()){
                        materialInfo.put("icon_url",ad.adMaterialInfo.materialFeatureList.get(0).materialUrl);
                      };
                      if(null != ad.adConversionInfo){
                        materialInfo.put("deep_link",ad.adConversionInfo.h5Url);
                      };
                      if(null != ad.adBaseInfo){
                        materialInfo.put("platform",ad.adBaseInfo.productName);
                        materialInfo.put("description",ad.adBaseInfo.adDescription);
                      }
                    }
                  }else if(sdkName.equals("gdt")){
                    FieldAccessor gdt = info.get("dq").get("b").get("a").get("a").get("a").get("u");
                    materialInfo.put("package_name",gdt.get("A").get("a").asString());
                    materialInfo.put("description",gdt.get("e").asString());
                    materialInfo.put("icon_url",gdt.get("f").asString());
                    materialInfo.put("deep_link",gdt.get("l").asString());
                    materialInfo.put("platform",gdt.get("c").asString());
                  }
                }
              }
            }
            KernelTool.reportMaterialInfro(materialInfo);
          }
        } catch (Exception e){}
      }
    }
  }

  @Override
  public void destroy() {
    if (null != splashAd && null != splashAd.getMediationManager()) {
      splashAd.getMediationManager().destroy();
    }
    super.destroy();
  }
}
