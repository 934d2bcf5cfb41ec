/*
 * Reads the app's own version name from the package manager, using the context in
 * AppContextProvider.Holder, which must be set first. A failed package lookup yields an empty
 * string.
 */
package kernelcore.app.util;

import android.content.pm.PackageManager;

public class AppInfo {

    public static class Holder {

        public static String getVersionName() {
            try {
                return AppContextProvider.Holder.INSTANCE.getPackageManager()
                        .getPackageInfo(AppContextProvider.Holder.INSTANCE.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }
    }
}
