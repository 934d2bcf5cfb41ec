// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Splash ad: its view is the placeholder box (full size). It reports show when first attached
 * to a window, click on a tap, and close (skip) once on its close control.
 */
public class CSJSplashAd {
    private static final int COLOR = 0xFF2E7D32;
    /** closeType passed to onSplashAdClose: the user skipped. */
    private static final int CLOSE_SKIP = 1;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final StandIn.Manager manager;
    private SplashAdListener listener;
    private View splashView;
    private boolean closed;
    /** Read by the splash material report: dq.dq.gh. */
    public final Object dq = StandIn.dq(StandIn.loadInfos(StandIn.creative()));

    CSJSplashAd(Context context, AdSlot slot) {
        this.context = context;
        manager = new StandIn.Manager(slot, "3", "3000");
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (splashView == null) {
            splashView = StandIn.box(context, COLOR, 0, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onSplashAdClick(CSJSplashAd.this);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (!closed && listener != null) {
                        closed = true;
                        listener.onSplashAdClose(CSJSplashAd.this, CLOSE_SKIP);
                    }
                }
            }, null);
            StandIn.onFirstAttach(splashView, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onSplashAdShow(CSJSplashAd.this);
                }
            });
        }
        return splashView;
    }
}
