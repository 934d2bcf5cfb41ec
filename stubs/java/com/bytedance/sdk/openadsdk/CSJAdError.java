// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final String msg;

    CSJAdError(int code, String msg) {
        this.msg = code + " " + msg;
    }

    public String getMsg() {
        return msg;
    }
}
