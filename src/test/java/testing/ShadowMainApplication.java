package testing;

import android.content.Context;

import com.prisanex.app.main.MainApplication;

import org.koin.core.context.GlobalContext;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * MainApplication reads its process name from /proc/self/cmdline, which on a JVM is the java
 * command line; under Robolectric the app runs as its main process instead. Each test gets a new
 * application in the same class loader, so the Koin the last test's application started is stopped
 * before this one starts its own. Set for every test in robolectric.properties.
 */
@Implements(MainApplication.class)
public class ShadowMainApplication extends ShadowApplication {

    @Implementation
    public String getProcessName(Context context) {
        GlobalContext.INSTANCE.stop();
        return context.getPackageName();
    }
}
