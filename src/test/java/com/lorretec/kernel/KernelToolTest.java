/*
 * Robolectric tests cover `KernelTool` setup, its start chain and its reports against the stub
 * backend. `init` fills the shared `KernelSelfData` target and hands it to `initSelfData`. The
 * channel it gets decides whether the marker is fetched and whether signed parameters carry `did`.
 * `requestConflate` completes asynchronously through a `WorkCallBack`, so the tests wait on a
 * flag. Reports are read back from the server's list, and consent set through `setAgree` decides
 * whether `did` holds the device ID or is empty.
 */
package com.lorretec.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.lorretec.kernel.callback.WorkCallBack;
import com.lorretec.kernel.entr.KernelSelfData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.network.model.DeviceInfo;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class KernelToolTest {

    @Rule
    public final Backend.Server backend = new Backend.Server();

    /**
     * The object from `target()` is changed in place, then `initSelfData` stores it against the
     * application.
     */
    private static void init(String channel) {
        KernelSelfData data = KernelSelfData.target();
        data.appId = "yqsjbz";
        data.apkChannel = channel;
        data.realmName = "hbcs888";
        data.isTest = false;
        data.userId = "u1";
        KernelTool.initSelfData(RuntimeEnvironment.getApplication(), data);
    }

    @Test
    public void initSelfDataStoresUnsetMarkersAsDefaultsAndTheRealm() {
        init("xxl");
        // A fresh instance reads what build() stored; the realm names the kernel hosts.
        KernelSelfData stored = new KernelSelfData();
        // A fresh instance returns the stored realm, and unset fields read as brand 0, luck
        // business 6 and no material.
        assertEquals("hbcs888", stored.getRealmName());
        assertEquals(0, stored.getAppBrand());
        assertEquals(6, stored.getLuckBusiness());
        assertFalse(stored.isNeedMaterial());
    }

    /** Runs the kernel's start chain and waits until it completes. */
    private static void requestConflateAndWait() throws InterruptedException {
        // A one-element array lets the anonymous callback set a flag the method can read, since a
        // Java local used inside it cannot be reassigned.
        final boolean[] done = {false};
        KernelTool.requestConflate(new WorkCallBack() {
            @Override
            public void onComplete() {
                done[0] = true;
            }
        });
        Backend.await(() -> done[0]);
    }

    @Test
    public void requestConflateFetchesMarkerThenLuckConfig() throws Exception {
        init("xxl");
        // The marker starts false, so the true value below comes from the fetch.
        assertFalse(KernelTool.isKMarker());
        requestConflateAndWait();

        assertTrue(KernelTool.isKMarker());
        assertTrue(KernelTool.isKernelAppShow());
        // These values come from the stub backend's config; an unknown position id returns null
        // rather than a default model.
        assertEquals("30", KernelTool.getKKeyTtArou().getBid());
        assertEquals("1", KernelTool.getKKeyBehaviors().getType());
        assertEquals("900000001", KernelTool.findKernelLuckModelByPositionId("splash").getLuckId());
        assertNull(KernelTool.findKernelLuckModelByPositionId("none"));
        // The reports are passed as the failure message, so a failure shows what was sent.
        assertTrue(String.join("\n", backend.server.reports()), backend.server.reports().isEmpty());
    }

    @Test
    public void requestConflateStillCompletesWhenTheServerIsDown() throws Exception {
        init("xxl");
        // With the server stopped every request fails, yet the chain must still call `onComplete`
        // and leave the marker false.
        backend.server.stop();
        requestConflateAndWait();
        assertFalse(KernelTool.isKMarker());
    }

    @Test
    public void paramsBuiltOffTheMainThreadCarryTheUserAgent() throws Exception {
        init("xxl");
        final List<Map<String, Object>> built = new ArrayList<>();
        // A new thread checks that `uua` is filled off the main thread; `join()` makes the list
        // write visible before it is read.
        Thread worker = new Thread(() -> built.add(DeviceInfo.buildSignedParams("")));
        worker.start();
        worker.join();
        assertNotNull(built.get(0).get("uua"));
    }

    @Test
    public void aChannelWithoutMarkerShowsNoAds() throws Exception {
        // This channel gets no marker, so ads stay hidden, yet luck models are still found by
        // position.
        init("huawei");
        requestConflateAndWait();
        assertFalse(KernelTool.isKMarker());
        assertFalse(KernelTool.isKernelAppShow());
        assertNotNull(KernelTool.findKernelLuckModelByPositionId("native"));
    }

    @Test
    public void reportsReachTheServerWithDeviceIdsOnlyAfterConsent() throws Exception {
        init("xxl");
        // The ID is written to both the Secure and System tables, so it is present whichever one
        // is read.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "A1B2");
        // Without consent the click report is still sent, but with an empty `did`.
        KernelTool.setAgree(false);
        KernelTool.commitAgreementClick();
        Backend.await(() -> backend.server.reports().size() == 1);
        assertTrue(backend.server.reports().get(0).contains("saveTreatyClickLog"));
        assertTrue(backend.server.reports().get(0).contains("\"did\":\"\""));

        // After consent each of the four calls below adds one report, five in all; their bodies
        // are joined so each field can be found in any order.
        KernelTool.setAgree(true);
        Map<String, Object> mode = new HashMap<>();
        mode.put("report_type", "1");
        KernelTool.commitMode(mode);
        KernelTool.commitReport("1004");
        HashMap<String, Object> material = new HashMap<>();
        material.put("title", "t");
        KernelTool.reportMaterialInfro(material);
        KernelTool.commitHomepage();
        Backend.await(() -> backend.server.reports().size() == 5);
        String all = String.join("\n", backend.server.reports().subList(1, 5));
        assertTrue(all, all.contains("\"et\":\"10\"") && all.contains("\"report_type\":\"1\""));
        assertTrue(all, all.contains("hlAdLog/report") && all.contains("\"event\":\"1004\""));
        assertTrue(all, all.contains("\"et\":\"31\"") && all.contains("\"title\":\"t\""));
        assertTrue(all, all.contains("\"activation_type\":\"homepage\""));
        assertFalse(all, all.contains("\"did\":\"\""));
        // The sent `did` is the lowercase form of the stored ID.
        assertTrue(all, all.contains("\"did\":\"a1b2\""));
    }

    @Test
    public void onlyMarkedChannelsSendTheAndroidIdAsDid() {
        KernelTool.setAgree(true);
        // `init` runs again for each channel and replaces the one before it; these channels get
        // `did` once consent is given, and the ones below do not.
        for (String channel : new String[]{"xxl", "xxlgg", "vivosd", "xiaomisde"}) {
            init(channel);
            assertTrue(channel, DeviceInfo.buildSignedParams("").containsKey("did"));
        }
        for (String channel : new String[]{"huawei", "xxlg", "sdk"}) {
            init(channel);
            assertFalse(channel, DeviceInfo.buildSignedParams("").containsKey("did"));
        }
    }

    @Test
    public void brandOneDropsTheFirstOpenReport() throws Exception {
        init("xxl");
        // With brand 1, event 1000 is dropped and 1005 is still sent.
        KernelTool.obtain().setAppBrand(1);
        KernelTool.commitReport("1000");
        KernelTool.commitReport("1005");
        Backend.await(() -> backend.server.reports().size() == 1);
        // The pause gives a wrongly sent 1000 report time to arrive before the count is checked
        // again.
        Thread.sleep(200);
        assertEquals(1, backend.server.reports().size());
        assertTrue(backend.server.reports().get(0).contains("\"event\":\"1005\""));
        KernelTool.obtain().setAppBrand(-1);
    }
}
