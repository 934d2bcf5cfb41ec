/*
 * Forwards show, click and close events of a full-screen video ad to the owning
 * InterstitialVideoAd's callback and to AdReporter. The host holds the state read here: its
 * callback, code id, log tag and videoAd, whose mediation manager supplies the eCPM of the shown
 * ad. On show, material is reported with 0L and the show goes to AdReporter under code 2. On
 * click, material is reported with the current time. On close, the close is reported and the host
 * is destroyed. Video complete and skip are only logged.
 */
package ad.gmnative.feed;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;

import app.report.ads.AdReporter;
import app.util.DecimalUtils;
import lib.support.common.helper.ResourceHelper;

public class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final InterstitialVideoAd host;

    public FullScreenAdListener(InterstitialVideoAd host) {
        this.host = host;
    }

    @Override
    public void onAdShow() {
        Log.d(host.TAG, "InterstitialFull onAdShow");
        // Nothing on show runs unless both the callback and the mediation manager are non-null,
        // including reportMaterial.
        if (host.callback != null) {
            MediationBaseManager manager = host.videoAd.getMediationManager();
            if (manager != null) {
                InterstitialVideoAd.reportMaterial(host, 0L);
                MediationAdEcpmInfo ecpmInfo = manager.getShowEcpm();
                if (ecpmInfo != null) {
                    host.callback.reportShow(ResourceHelper.getString(R.string.ad_source_name),
                            host.codeId,
                            ecpmInfo.getSdkName(),
                            ecpmInfo.getSlotId(),
                            DecimalUtils.divide(ecpmInfo.getEcpm(), "100", 1),
                            ecpmInfo.getSdkName());
                    AdReporter.INSTANCE.report(2,
                            DecimalUtils.divide(ecpmInfo.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(host.TAG, "InterstitialFull onAdVideoBarClick");
        // The click material report does not depend on the callback being set; only reportClick
        // does.
        InterstitialVideoAd.reportMaterial(host, System.currentTimeMillis());
        if (host.callback != null) host.callback.reportClick(ResourceHelper.getString(R.string.ad_source_name), host.codeId);
    }

    @Override
    public void onAdClose() {
        Log.d(host.TAG, "InterstitialFull onAdClose");
        if (host.callback != null) host.callback.reportClose(ResourceHelper.getString(R.string.ad_source_name), host.codeId);
        // destroy is called after the close report, so the host's callback and codeId are read
        // before it.
        host.destroy();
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
