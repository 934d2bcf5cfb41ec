package app.luck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.javax.core.listener.LuckListener;
import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.entr.KernelSelfData;
import com.lorretec.kernel.model.KernelLuckModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ad.gmnative.feed.AdHost;
import ad.gmnative.feed.BannerHandler;
import ad.gmnative.feed.InterstitialVideoAd;
import ad.gmnative.feed.splash.SplashAdLoader;
import mediation.container.AdContainer;
import stubs.server.BackendServer;
import testing.Backend;

/**
 * The hidden type ids (empty here) match no container, so each test builds the container that
 * request() builds for a type and sets it up as request() does, then drives the stand-in's
 * placeholder ad.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckControllerTest {

    private BackendServer server;
    private Activity activity;
    private FrameLayout parent;
    private final List<String> events = new ArrayList<>();
    private final LuckListener listener = new LuckListener() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onClose() {
            events.add("close");
        }

        @Override
        public void onError() {
            events.add("error");
        }

        @Override
        public void onRewardClose(int rewardType, String ecpm) {
            events.add("reward " + rewardType + " " + ecpm);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        KernelSelfData data = KernelSelfData.target();
        data.appId = "yqsjbz";
        data.apkChannel = "xxl";
        data.realmName = "hbcs888";
        KernelTool.initSelfData(RuntimeEnvironment.getApplication(), data);
        activity = Robolectric.setupActivity(Activity.class);
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
    }

    @After
    public void tearDown() {
        KernelTool.obtain().setNeedMaterial(false);
        Backend.stop(server);
    }

    /** What request() does once the model's type id matched a container. */
    private void load(AdContainer container, FrameLayout view, String luckId) {
        KernelLuckModel model = new Gson().fromJson("{luckTypeId: 3, luckId: '" + luckId + "', positionName: 'p', positionId: 'p'}", KernelLuckModel.class);
        LuckController.Builder builder = new LuckController.Builder(activity, model);
        builder.parent = view;
        builder.listener = listener;
        LuckController controller = new LuckController(builder);
        container.activity = controller.activity;
        container.container = controller.parent;
        container.codeId = controller.model.getLuckId();
        container.positionName = controller.model.getPositionName();
        container.callback = controller.callback;
        container.adType = controller.adType;
        container.load();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(View root, String description) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Waits for a report carrying all the given "key":"value" pairs. */
    private void awaitReport(String... pairs) throws InterruptedException {
        Backend.await(() -> server.reports().stream().anyMatch(r -> {
            for (int i = 0; i < pairs.length; i += 2) {
                if (!r.contains("\"" + pairs[i] + "\":\"" + pairs[i + 1] + "\"")) return false;
            }
            return true;
        }));
    }

    @Test
    public void rewardVideoWatchedToTheEndGivesTheRewardWithItsEcpm() throws Exception {
        KernelTool.obtain().setNeedMaterial(true);
        load(new BannerHandler(), null, "900000003");
        tap(dialogView(), "AD");
        tap(dialogView(), "finish");
        assertEquals(List.of("success", "close", "reward 1 50.0"), events);
        awaitReport("report_type", "0", "bt_id", "900000003", "bt_pname", "p");
        awaitReport("report_type", "1", "price", "50.0", "m_ktnetwork_name", "pangle");
        awaitReport("report_type", "3");
        awaitReport("report_type", "4");
        awaitReport("et", "31", "title", "AD", "ecpm", "50.0", "ad_type", "7");
    }

    @Test
    public void rewardVideoClosedEarlyGivesAnError() {
        load(new BannerHandler(), null, "900000003");
        tap(dialogView(), "close");
        assertEquals(List.of("success", "close", "error"), events);
    }

    @Test
    public void splashShowsInItsParentAndReportsItsMaterial() throws Exception {
        KernelTool.obtain().setNeedMaterial(true);
        load(new SplashAdLoader(), parent, "900000001");
        assertEquals(1, parent.getChildCount());
        assertEquals(List.of("success"), events);
        awaitReport("et", "31", "title", "AD", "description", "placeholder ad (stand-in)", "ad_type", "3");
        tap(parent, "close");
        assertEquals(List.of("success", "close"), events);
        assertEquals(0, parent.getChildCount());
        awaitReport("report_type", "4", "bt_id", "900000001");
    }

    @Test
    public void feedAdShowsClicksAndIsRemovedByDislikeWithoutMaterial() throws Exception {
        load(new AdHost(), parent, "900000005");
        assertEquals(1, parent.getChildCount());
        tap(parent, "AD");
        awaitReport("report_type", "1", "price", "15.0");
        awaitReport("report_type", "3", "bt_id", "900000005");
        tap(parent, "close");
        assertEquals(0, parent.getChildCount());
        assertEquals(List.of("success"), events);
        assertFalse(String.join("\n", server.reports()), server.reports().stream().anyMatch(r -> r.contains("\"et\":\"31\"")));
    }

    @Test
    public void interstitialReportsShowClickAndClose() throws Exception {
        load(new InterstitialVideoAd(), null, "900000002");
        tap(dialogView(), "AD");
        tap(dialogView(), "close");
        assertEquals(List.of("success", "close"), events);
        awaitReport("report_type", "1", "price", "40.0");
        awaitReport("report_type", "3", "bt_id", "900000002");
        awaitReport("report_type", "4", "bt_id", "900000002");
    }

    @Test
    public void aFailedLoadIsReportedAndEndsWithCloseAndError() throws Exception {
        load(new InterstitialVideoAd(), null, "");
        assertEquals(List.of("close", "error"), events);
        awaitReport("report_type", "2", "msg", "InterstitialFull code id is empty");
    }

    @Test
    public void requestWithoutModelSaysNothingAndWithoutNetworkClosesWithError() {
        LuckController.Builder builder = new LuckController.Builder(activity, null);
        builder.listener = listener;
        new LuckController(builder).request();
        assertTrue(events.isEmpty());

        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        builder = new LuckController.Builder(activity, new Gson().fromJson("{luckTypeId: 3, luckId: '9'}", KernelLuckModel.class));
        builder.listener = listener;
        new LuckController(builder).request();
        assertEquals(List.of("close", "error"), events);
    }
}
