package app.boot;

import android.content.Context;

/**
 * The application context the kernel's network and device code use; set by KernelTool.initSelfData.
 */
public class AppBootstrap {

    public static Context app;
}
