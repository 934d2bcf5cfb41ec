// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Full-screen / interstitial video: a full-screen dialog with the placeholder box. A tap is a
 * click; the close control (or back) closes.
 */
public class TTFullScreenVideoAd {
    private static final int COLOR = 0xFFEF6C00;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final StandIn.Manager manager;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        manager = new StandIn.Manager(slot, "8", "4000");
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.showDialog(activity, COLOR, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdShow();
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdVideoBarClick();
            }
        }, null, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClose();
            }
        });
    }
}
