// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): the served jar is built for Android's
// dex and fails JVM bytecode verification. It only logs; it keeps and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    private static final String TAG = "UMConfigure";

    public static void preInit(Context context, String appkey, String channel) {
        Log.i(TAG, "preInit " + appkey + " " + channel);
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + appkey + " " + channel + " " + deviceType);
    }

    public static void setProcessEvent(boolean enable) {
        Log.i(TAG, "setProcessEvent " + enable);
    }
}
