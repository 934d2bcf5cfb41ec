/*
 * Handles a user's dislike choice on a feed ad held by an AdHost: it uploads a dislike event
 * through the host's feedAd, then clears the host's container. Cancel and show do nothing.
 */
package ad.gmnative.feed;

import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    public final AdHost host;

    public DislikeListener(AdHost host) {
        this.host = host;
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        Log.i(host.TAG, "模版信息流 强制移除view = "+enforce);
        host.feedAd.uploadDislikeEvent("mediation_dislike_event");
        ViewGroup container = host.container;
        // If the container is null, only the event upload happens.
        if (container != null){
            container.removeAllViews();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }
}
