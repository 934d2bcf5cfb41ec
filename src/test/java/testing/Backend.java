package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.javax.core.base.CoreResource;
import com.javax.core.listener.InitResult;
import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.callback.WorkCallBack;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import stubs.server.BackendServer;

/**
 * Starts stubs/server for a test and points the app at it through app.backend.
 */
public final class Backend {

    private Backend() {
    }

    public static BackendServer start() throws Exception {
        BackendServer server = BackendServer.start(0, Paths.get("stubs/server/data"), Files.createTempDirectory("backend"));
        System.setProperty("app.backend", server.baseUrl());
        return server;
    }

    public static void stop(BackendServer server) {
        System.clearProperty("app.backend");
        server.stop();
    }

    /** A rule that starts the server before each test and stops it after. */
    public static final class Server extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() throws Exception {
            server = start();
        }

        @Override
        protected void after() {
            stop(server);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * What the splash does after consent, so that the screens show ads: the kernel's chain (the
     * marker and config, then the ad positions) against the started server, then the ad SDK's
     * start. The application runs as the main process (the kernel's self data).
     */
    public static void adsOn() throws InterruptedException {
        KernelTool.setAgree(true);
        AtomicBoolean started = new AtomicBoolean();
        KernelTool.requestConflate(new WorkCallBack() {
            @Override
            public void onComplete() {
                CoreResource.init(RuntimeEnvironment.getApplication(), new InitResult() {
                    @Override
                    public void success() {
                        started.set(true);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });
            }
        });
        await(started::get);
    }

    /** Taps the first view with this content description (the stand-in ad's AD, close, finish). */
    public static void tap(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a report carrying all the given "key":"value" pairs. */
    public static void awaitReport(BackendServer server, String... pairs) throws InterruptedException {
        await(() -> server.reports().stream().anyMatch(r -> {
            for (int i = 0; i < pairs.length; i += 2) {
                if (!r.contains("\"" + pairs[i] + "\":\"" + pairs[i + 1] + "\"")) return false;
            }
            return true;
        }));
    }
}
