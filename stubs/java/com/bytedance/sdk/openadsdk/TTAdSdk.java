// Stand-in for the Pangle/GroMore ad SDK (com.bytedance.sdk.openadsdk), not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

/** Entry point: init stores the settings, start answers on the main looper. */
public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static Context context;
    private static TTAdConfig config;
    private static volatile boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context ctx, TTAdConfig adConfig) {
        context = ctx == null ? null : ctx.getApplicationContext();
        config = adConfig;
    }

    /** Succeeds when init got a context and a non-empty app id, else fails. */
    public static void start(final Callback callback) {
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
                    ready = false;
                    if (callback != null) callback.fail(4000, "init not called or app id empty");
                } else {
                    ready = true;
                    if (callback != null) callback.success();
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
