/*
 * In @BeforeClass the stub server starts before the application does, and its base URL goes into
 * the app.backend system property. start() opens the activity named by the launch intent and then
 * loops, sleeping real time and advancing the main looper in equal 50 ms steps. On each pass it
 * opens any activity the app asked to start, and that activity becomes current. The screen is then
 * drawn into a bitmap, with any showing dialog drawn on top, and texts() prints each visible
 * non-empty text depth-first.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import stubs.server.BackendServer;
import testing.ShadowMainApplication;

/**
 * The host's part of the start command (README): starts stubs/server, points the app at it, opens
 * the manifest's launcher activity, runs the main looper for start.seconds (starting each activity
 * the app asks for, as Android would), then writes target/start/screen.png and prints the current
 * activity and the texts it shows. Run only when named: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMainApplication.MainProcess.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static BackendServer server;

    /** Before the application starts, so its own start (the kernel's) reaches the server too. */
    @BeforeClass
    public static void startServer() {
        // The port is 0 unless start.port is set.
        server = BackendServer.start(Integer.getInteger("start.port", 0), Paths.get("stubs/server/data"));
        System.setProperty("app.backend", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = open(intent);
        // The default of 10 seconds gives an end of now plus 10000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Sleeping and idling for the same 50 ms keeps the wall clock and the looper clock
            // roughly in step, so both timed code and posted delays move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Each started intent replaces current; the earlier activity is left as it was built.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) current = open(next);
        }
        View screen = current.getWindow().getDecorView();
        // The bitmap takes the size of the current decor view as laid out after setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        System.out.println("Activity: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        texts(screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // This centres the dialog on the screen: a 1080 wide screen and an 880 wide dialog
            // give a left offset of 100.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            System.out.println("Dialog:");
            texts(top);
        }
        File png = new File("target/start/screen.png");
        // Creates target/start if it does not exist yet.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name; asSubclass throws if the class is not
        // an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void texts(View view) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the printed texts follow the order of the
            // view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
