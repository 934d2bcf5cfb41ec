// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTNativeAd {
    final StandIn.Manager manager;

    TTNativeAd(StandIn.Manager manager) {
        this.manager = manager;
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void destroy() {
        manager.destroy();
    }
}
