package ad.gmnative.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;

import ad.gmnative.mediation.report.ecpm.EcpmReporter;
import app.util.DecimalUtils;
import base.common.util.res.ResUtils;

public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final DownloadDbHelper host;

    public FullScreenAdListener(DownloadDbHelper host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        Log.d(host.TAG, "InterstitialFull onAdShow");
        if (host.callback != null) {
            // The manager comes from host.videoAd rather than a listener argument, so videoAd must
            // still be non-null when the show fires.
            MediationBaseManager manager = host.videoAd.getMediationManager();
            if (manager != null) {
                // Unlike the splash listener, this runs only when the mediation manager is
                // non-null. Shows pass 0L where clicks pass the current time.
                DownloadDbHelper.asTask(host, 0L);
                MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                if (ecpmInfo != null) {
                    host.callback.reportShow(ResUtils.getString(R.string.ad_source_name),
                            host.placement,
                            ecpmInfo.getSdkName(),
                            ecpmInfo.getSlotId(),
                            DecimalUtils.format(ecpmInfo.getEcpm(), "100", 1),
                            ecpmInfo.getSdkName());
                    // Code 2 here against 1 in the splash listener, with the same eCPM formatting
                    // as reportShow.
                    EcpmReporter.INSTANCE.report(2,
                            DecimalUtils.format(ecpmInfo.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(host.TAG, "InterstitialFull onAdVideoBarClick");
        DownloadDbHelper.asTask(host, System.currentTimeMillis());
        if (host.callback != null) host.callback.reportClick(ResUtils.getString(R.string.ad_source_name), host.placement);
    }

    @Override
    public void onAdClose() {
        Log.d(host.TAG, "InterstitialFull onAdClose");
        if (host.callback != null) host.callback.reportClose(ResUtils.getString(R.string.ad_source_name), host.placement);
        // Close is reported first, then the host is released whether or not a callback exists.
        host.release();
    }

    @Override
    public void onVideoComplete() {
        Log.d(host.TAG, "InterstitialFull onVideoComplete");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(host.TAG, "InterstitialFull onSkippedVideo");
    }
}
