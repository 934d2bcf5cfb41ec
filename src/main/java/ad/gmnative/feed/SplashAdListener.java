/*
 * Forwards splash-ad show, click and close events to the owning SplashAdLoader's callback and to
 * AdReporter. The eCPM comes from the mediation manager of the ad passed into onSplashAdShow, not
 * from a field of the host. Material is reported with 0L on show and with the current time on
 * click. The close is reported before the loader is destroyed.
 */
package ad.gmnative.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;

import ad.gmnative.feed.splash.SplashAdLoader;
import app.report.ads.AdReporter;
import app.util.DecimalUtils;
import lib.support.common.helper.ResourceHelper;

public class SplashAdListener implements CSJSplashAd.SplashAdListener {
    public final SplashAdLoader host;

    public SplashAdListener(SplashAdLoader host) {
        this.host = host;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        Log.d(host.logTag, "onSplashAdShow");
        if (host.callback != null) {
            MediationBaseManager manager = ad.getMediationManager();
            // Unlike the full-screen listener, material is reported here whenever the callback is
            // set, even when the manager is null.
            SplashAdLoader.reportMaterial(host, 0L);
            if (manager != null) {
                MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                if (ecpmInfo != null) {
                    // Show is reported only when the callback, the manager and the eCPM info are
                    // all present. The same formatted eCPM goes to AdReporter under code 1.
                    host.callback.reportShow(ResourceHelper.getString(R.string.ad_source_name),
                            host.codeId,
                            ecpmInfo.getSdkName(),
                            ecpmInfo.getSlotId(),
                            DecimalUtils.divide(ecpmInfo.getEcpm(), "100", 1),
                            ecpmInfo.getSdkName());
                    AdReporter.INSTANCE.report(1,
                            DecimalUtils.divide(ecpmInfo.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        Log.d(host.logTag, "onSplashAdClick");
        // The material report runs even when the callback is null; only reportClick is guarded.
        SplashAdLoader.reportMaterial(host, System.currentTimeMillis());
        if (host.callback != null) host.callback.reportClick(ResourceHelper.getString(R.string.ad_source_name), host.codeId);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        Log.d(host.logTag, "onSplashAdClose");
        if (host.callback != null) host.callback.reportClose(ResourceHelper.getString(R.string.ad_source_name), host.codeId);
        host.destroy();
    }
}
