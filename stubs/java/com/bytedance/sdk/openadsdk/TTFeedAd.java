// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

/**
 * Express feed ad: its view is the placeholder box. render() reports render success; the box
 * reports show when first attached to a window, click on a tap, dislike on its close control.
 */
public class TTFeedAd extends TTNativeAd {
    private static final int COLOR = 0xFF3F6FB5;
    private static final int HEIGHT_DP = 150;

    private final Context context;
    private final AdSlot slot;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private MediationExpressRenderListener renderListener;
    private View adView;
    /** Read by the feed material report: the load infos at dq.dq.gh, the creative at dq.d.dq.dq.k.dq. */
    public final Object dq;

    TTFeedAd(Context context, AdSlot slot) {
        super(new StandIn.Manager(slot, "5", "1500"));
        this.context = context;
        this.slot = slot;
        StandIn.Node creative = StandIn.creative();
        StandIn.Node k = new StandIn.Node();
        k.k = StandIn.dq(creative);
        StandIn.Node root = StandIn.dq(StandIn.loadInfos(creative));
        root.d = StandIn.dq(StandIn.dq(k));
        dq = root;
    }

    /** Nothing to upload: the stand-in has no network. */
    public void uploadDislikeEvent(String event) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                MediationExpressRenderListener l = renderListener;
                if (l != null) {
                    View view = getAdView();
                    l.onRenderSuccess(view, slot.width, view.getLayoutParams().height, true);
                }
            }
        });
    }

    public View getAdView() {
        if (adView == null) {
            adView = StandIn.box(context, COLOR, HEIGHT_DP, new Runnable() {
                @Override
                public void run() {
                    if (renderListener != null) renderListener.onAdClick();
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (dislikeCallback != null) dislikeCallback.onSelected(0, "close", false);
                }
            }, null);
            StandIn.onFirstAttach(adView, new Runnable() {
                @Override
                public void run() {
                    if (renderListener != null) renderListener.onAdShow();
                }
            });
        }
        return adView;
    }

    /** After destroy the box no longer reports anything. */
    @Override
    public void destroy() {
        super.destroy();
        renderListener = null;
        dislikeCallback = null;
    }
}
