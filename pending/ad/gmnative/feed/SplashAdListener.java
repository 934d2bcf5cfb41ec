package ad.gmnative.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;

import ad.gmnative.mediation.report.ecpm.EcpmReporter;
import app.util.DecimalUtils;
import base.common.util.res.ResUtils;

public class SplashAdListener implements CSJSplashAd.SplashAdListener {
    public final AdReporter host;

    public SplashAdListener(AdReporter host) {
        this.host = host;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        Log.d(host.TAG, "onSplashAdShow");
        if (host.callback != null) {
            MediationBaseManager manager = ad.getMediationManager();
            // Runs whenever a callback is set, before and regardless of the mediation manager
            // check. Shows pass 0L where clicks pass the current time.
            AdReporter.report(host, 0L);
            if (manager != null) {
                MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                if (ecpmInfo != null) {
                    // Show is reported only when the callback, the manager and the eCPM info are
                    // all present. The same formatted eCPM goes to EcpmReporter under code 1.
                    host.callback.reportShow(ResUtils.getString(R.string.ad_source_name),
                            host.placement,
                            ecpmInfo.getSdkName(),
                            ecpmInfo.getSlotId(),
                            DecimalUtils.format(ecpmInfo.getEcpm(), "100", 1),
                            ecpmInfo.getSdkName());
                    EcpmReporter.INSTANCE.report(1,
                            DecimalUtils.format(ecpmInfo.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        Log.d(host.TAG, "onSplashAdClick");
        AdReporter.report(host, System.currentTimeMillis());
        if (host.callback != null) host.callback.reportClick(ResUtils.getString(R.string.ad_source_name), host.placement);
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
        Log.d(host.TAG, "onSplashAdClose");
        if (host.callback != null) host.callback.reportClose(ResUtils.getString(R.string.ad_source_name), host.placement);
        // Close is reported first, and release runs even when no callback is set.
        host.release();
    }
}
