package com.javax.core.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.javax.core.listener.InitResult;
import com.javax.core.listener.LuckListener;
import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.model.KernelLuckModel;

import app.luck.LuckController;
import sdk.init.SdkInitCallback;

/**
 * The app's ad entry: starts the ad SDK and requests splash (loadS), video (loadV: interstitial,
 * full-screen or reward) and native (loadN) ads through LuckController.
 */
public class CoreResource {

    /** Starts the ad SDK with the kernel's GroMore app id; the outcome goes to result. */
    public static void init(Context context, InitResult result) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(KernelTool.obtain().getGromoreId()).build());
        TTAdSdk.start(new SdkInitCallback(result));
    }

    public static void loadS(Activity activity, KernelLuckModel model, FrameLayout view, LuckListener listener) {
        LuckController.Builder builder = new LuckController.Builder(activity, model);
        builder.parent = view;
        builder.listener = listener;
        new LuckController(builder).request();
    }

    public static void loadV(Activity activity, KernelLuckModel model, LuckListener listener) {
        LuckController.Builder builder = new LuckController.Builder(activity, model);
        builder.listener = listener;
        new LuckController(builder).request();
    }

    public static void loadN(Activity activity, KernelLuckModel model, ViewGroup view, int type) {
        LuckController.Builder builder = new LuckController.Builder(activity, model);
        builder.parent = view;
        builder.adType = type;
        new LuckController(builder).request();
    }
}
