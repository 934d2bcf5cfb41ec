// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.loader.manager;

import android.content.Context;

/** Preload entry of the shell ad SDK: it records the request; the stand-in has nothing to fetch. */
public final class TVspLida {
    private static final TVspLida INSTANCE = new TVspLida();

    private int lastRequestCode;

    private TVspLida() {
    }

    public static TVspLida easyAdGet() {
        return INSTANCE;
    }

    public void load(Context context, int requestCode) {
        lastRequestCode = requestCode;
    }
}
