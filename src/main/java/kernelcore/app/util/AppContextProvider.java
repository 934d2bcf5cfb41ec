package kernelcore.app.util;

import android.content.Context;

public class AppContextProvider {

    public static class Holder {
        /**
         * Set by KernelTool.initSelfData, before the self data is built.
         */
        public static Context INSTANCE;
    }
}
