// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The shown ad's network, price (cents, as text), ad type and network slot id. */
public interface MediationAdEcpmInfo {
    String getSdkName();

    String getEcpm();

    String getRitType();

    String getSlotId();
}
