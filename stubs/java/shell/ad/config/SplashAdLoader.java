// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.config;

import android.content.Context;

/** The shell ad SDK's splash switch and start; the stand-in shows nothing and keeps nothing. */
public final class SplashAdLoader {
    private static final int REQUEST_CODE = 1001;

    private SplashAdLoader() {
    }

    public static void setEnabled(boolean on) {
    }

    public static int getRequestCode() {
        return REQUEST_CODE;
    }

    public static void init(Context ctx, AdConfig adConfig) {
    }
}
