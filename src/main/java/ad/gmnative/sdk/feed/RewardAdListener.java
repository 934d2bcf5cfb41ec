/*
 * Relays reward-video events from the ad SDK into state on a shared handler and into reports
 * through its callback. Show and bar-click events report material and eCPM. Video completion and
 * reward arrival feed the rewarded flag through the handler. Close reads that flag to give the
 * owner listener either the reward type and eCPM or an error, so those events must come before the
 * close. A video error reports and then destroys the handler.
 */
package ad.gmnative.sdk.feed;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.javax.core.R;
import com.javax.core.listener.LuckListener;

import ad.gmnative.feed.BannerHandler;
import app.util.DecimalUtils;
import app.report.ads.AdReporter;
import lib.support.common.helper.ResourceHelper;

/**
 * Forwards reward-video events into the shared BannerHandler; the reward outcome is only acted on
 * when the ad closes.
 */
public class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

    /**
     * Shared mutable state: the click writes rewardType, completion and arrival feed rewarded, and
     * close reads both.
     */
    public final BannerHandler extra;

    public RewardAdListener(BannerHandler extra) {
        this.extra = extra;
    }

    @Override
    public void onAdShow() {
        Log.d(extra.tag, "onAdShow");
        // Without a callback, nothing is reported, material included.
        if (extra.callback == null) {
            return;
        }
        // A missing mediation manager skips material reporting as well as the show report.
        MediationBaseManager manager = extra.rewardVideoAd.getMediationManager();
        if (manager == null) {
            return;
        }
        // Passes 0 instead of the current time that the click path passes.
        BannerHandler.reportMaterial(extra, 0L);
        MediationAdEcpmInfo showEcpmInfo = manager.getShowEcpm();
        if (showEcpmInfo != null) {
            // The eCPM is passed as its value divided by "100" at scale 1, the same conversion
            // used in the revenue report and on close.
            extra.callback.reportShow(
                    ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz),
                    extra.codeId,
                    showEcpmInfo.getSdkName(),
                    showEcpmInfo.getSlotId(),
                    DecimalUtils.divide(showEcpmInfo.getEcpm(), "100", 1),
                    showEcpmInfo.getSdkName());
            AdReporter.INSTANCE.report(4, DecimalUtils.divide(showEcpmInfo.getEcpm(), "100", 1));
        }
    }

    @Override
    public void onAdVideoBarClick() {
        Log.d(extra.tag, "onAdVideoBarClick");
        BannerHandler.reportMaterial(extra, System.currentTimeMillis());
        // Stored until close, where it becomes the rewardType handed to onRewardClose.
        extra.rewardType = 1;
        if (extra.callback != null) {
            extra.callback.reportClick(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), extra.codeId);
        }
    }

    @Override
    public void onAdClose() {
        Log.d(extra.tag, "onAdClose");
        if (extra.callback != null) {
            extra.callback.reportClose(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), extra.codeId);
            // When the callback is null, a close does nothing beyond logging. Otherwise a close
            // with no prior completion or valid arrival ends in onError.
            if (extra.rewarded) {
                // Hands the reward type and the shown ad's eCPM (null when unknown) to the listener
                int rewardType = extra.rewardType;
                MediationBaseManager manager = extra.rewardVideoAd.getMediationManager();
                MediationAdEcpmInfo showEcpmInfo = manager == null ? null : manager.getShowEcpm();
                // An unavailable manager or eCPM yields a null ecpm rather than skipping the
                // reward notice.
                String ecpm = showEcpmInfo == null ? null : DecimalUtils.divide(showEcpmInfo.getEcpm(), "100", 1);
                LuckListener listener = extra.callback.owner;
                if (listener != null) {
                    listener.onRewardClose(rewardType, ecpm);
                }
            } else {
                LuckListener listener = extra.callback.owner;
                if (listener != null) {
                    listener.onError();
                }
            }
        }
    }

    @Override
    public void onVideoComplete() {
        Log.d(extra.tag, "onVideoComplete");
        // Passes true without waiting for onRewardVerify, which only logs.
        BannerHandler.setRewarded(extra, true);
    }

    @Override
    public void onVideoError() {
        Log.d(extra.tag, "onVideoError");
        if (extra.callback != null) {
            extra.callback.reportError(ResourceHelper.getString(R.string.oyvmzq_lqocghe_fsbz), extra.codeId, "onVideoError");
        }
        // Destroys the handler after the error report, so that report still reads its codeId.
        extra.destroy();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        Log.d(extra.tag, "onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        Log.d(extra.tag, "onSkippedVideo");
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.d(extra.tag, "onRewardArrived");
        // Passes the SDK's validity through, unlike onVideoComplete, which always passes true.
        BannerHandler.setRewarded(extra, isRewardValid);
    }
}
