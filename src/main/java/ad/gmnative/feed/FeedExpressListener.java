/*
 * Forwards the render and interaction events of an express feed ad to the host's callback and
 * reporters. Clicks and shows are reported with the host's source string and code id. A render
 * failure reports the error and destroys the host. A render success moves the ad view into the
 * host's container.
 */
package ad.gmnative.feed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;

import app.report.ads.AdReporter;
import app.util.DecimalUtils;
import lib.support.common.helper.ResourceHelper;

public class FeedExpressListener implements MediationExpressRenderListener {

    public final AdHost host;

    public FeedExpressListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onAdClick() {
        Log.d(host.TAG, "feed express click");
        // Click reports pass the current time to AdHost.report, while shows pass 0L.
        AdHost.report(host, System.currentTimeMillis());
        if (host.callback != null) {
            host.callback.reportClick(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), host.codeId);
        }
    }

    @Override
    public void onAdShow() {
        Log.d(host.TAG, "feed express show");
        if (host.callback != null) {
            MediationBaseManager manager = host.feedAd.getMediationManager();
            if (manager != null) {
                // A show is reported only when a callback is set and a mediation manager exists.
                // The callback and AdReporter both get the same DecimalUtils.divide result,
                // computed from the shown eCPM and "100".
                AdHost.report(host, 0L);
                final MediationAdEcpmInfo bestEcp = manager.getShowEcpm();
                if (bestEcp != null) {
                    // The SDK name fills both the network-name argument and the last (wz)
                    // argument.
                    host.callback.reportShow(
                            ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz),
                            host.codeId,
                            bestEcp.getSdkName(),
                            bestEcp.getSlotId(),
                            DecimalUtils.divide(bestEcp.getEcpm(), "100", 1),
                            bestEcp.getSdkName()
                    );
                    AdReporter.INSTANCE.report(3, DecimalUtils.divide(bestEcp.getEcpm(), "100", 1));
                }
            }
        }
    }

    @Override
    public void onRenderFail(View view, String msg, int errCode) {
        Log.d(host.TAG, "feed express render fail, errCode: " + errCode + ", errMsg: " + msg);
        if (host.callback != null) {
            host.callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), host.codeId, msg);
        }
        // The host is destroyed whether or not a callback was set.
        host.destroy();
    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        if (host.feedAd != null) {
            Log.d(host.TAG, "feed express render success");
            if (host.container != null) {
                View adView = host.feedAd.getAdView();
                if (adView != null) {
                    // A view can have only one parent, so it is detached from its old parent
                    // first; otherwise addView below would throw IllegalStateException.
                    ViewParent viewParent = adView.getParent();
                    if (viewParent instanceof ViewGroup) {
                        ((ViewGroup) viewParent).removeView(adView);
                    }
                }
                // The container is cleared even when no ad view exists, so old content is removed
                // either way.
                host.container.removeAllViews();
                if (adView != null) {
                    host.container.addView(adView);
                }
            }
        }
    }
}
