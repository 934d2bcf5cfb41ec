/*
 * Runs a task on the main thread: at once if already there, otherwise posted to the main looper's
 * queue.
 */
package com.lorretec.kernel.tools;

import android.os.Handler;
import android.os.Looper;

public class KernelThreadUtils {

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
