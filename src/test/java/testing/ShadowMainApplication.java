package testing;

import android.content.Context;

import com.prisanex.app.main.MainApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * MainApplication reads its process name from /proc/self/cmdline, which on a JVM is the java
 * command line. By default (robolectric.properties) a test's application runs as one of the app's
 * secondary processes would: CONTEXT and MMKV only, so each part is tested from an empty app.
 * A test that needs the whole start adds @Config(shadows = ShadowMainApplication.MainProcess.class).
 */
@Implements(MainApplication.class)
public class ShadowMainApplication extends ShadowApplication {

    @Implementation
    public String getProcessName(Context context) {
        return context.getPackageName() + ":robolectric";
    }

    /** The main process: Koin, the kernel's self data and, after consent, analytics. */
    @Implements(MainApplication.class)
    public static class MainProcess extends ShadowApplication {

        @Implementation
        public String getProcessName(Context context) {
            // Each test gets a new application in the same class loader: the Koin the last
            // test's application started goes before this one starts its own.
            org.koin.core.context.GlobalContext.INSTANCE.stop();
            // The kernel's start sends requests; without a backend they go to a closed local port,
            // never to the real hosts.
            if (System.getProperty("app.backend") == null) System.setProperty("app.backend", "http://127.0.0.1:9");
            return context.getPackageName();
        }
    }
}
