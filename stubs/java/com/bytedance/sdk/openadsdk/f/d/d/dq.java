// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk.f.d.d;

/** SDK-internal event data passed through the bridge forwarders; no members are used. */
public class dq {
}
