// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.config;

import android.content.Context;

/** Holds the shell ad SDK's splash switch and settings; it shows nothing by itself. */
public final class SplashAdLoader {
    private static final int REQUEST_CODE = 1001;

    private static boolean enabled;
    private static Context context;
    private static AdConfig config;

    private SplashAdLoader() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static int getRequestCode() {
        return REQUEST_CODE;
    }

    public static void init(Context ctx, AdConfig adConfig) {
        context = ctx.getApplicationContext();
        config = adConfig;
    }
}
