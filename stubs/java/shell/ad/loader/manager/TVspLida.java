// Stand-in for the shell ad SDK (shell.ad), not the real SDK.
package shell.ad.loader.manager;

import android.content.Context;

/** Preload entry of the shell ad SDK: the stand-in has nothing to fetch, so a load does nothing. */
public final class TVspLida {
    private static final TVspLida INSTANCE = new TVspLida();

    private TVspLida() {
    }

    public static TVspLida easyAdGet() {
        return INSTANCE;
    }

    public void load(Context context, int requestCode) {
    }
}
