/*
 * Drives AdReporter with stored configs and price reports. It then checks which event codes reach
 * the test backend and the flags and counters kept in PreferenceStore. Each test writes one config
 * naming a track and its rules, then reports prices by kind. Finally it asserts the exact set of
 * codes sent, or that nothing was flagged.
 */
package app.report.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lorretec.kernel.KernelTool;
import com.lorretec.kernel.entr.KernelSelfData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.network.model.AdDataWrapper;
import lib.support.common.helper.PreferenceStore;
import testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest {

    @Rule
    public final Backend.Server backend = new Backend.Server();
    private final AdReporter reporter = AdReporter.INSTANCE;

    @Before
    public void setUp() {
        // initSelfData also sets the app context that PreferenceStore needs before config()
        // writes.
        KernelSelfData data = KernelSelfData.target();
        data.appId = "yqsjbz";
        data.apkChannel = "xxl";
        data.realmName = "hbcs888";
        KernelTool.initSelfData(RuntimeEnvironment.getApplication(), data);
    }

    private static void config(String track, String key) {
        // The config is stored as lenient JSON text, with unquoted keys and single-quoted values.
        PreferenceStore.put(AdDataWrapper.KEY_CONFIG, "{" + track + ": " + key + "}");
    }

    /** Waits until the events sent are exactly these codes (in any order). */
    private void assertSent(String... codes) throws Exception {
        // Waits for at least as many reports as codes, then sleeps 200 ms so any extra report
        // arrives before the exact comparison.
        Backend.await(() -> backend.server.reports().size() >= codes.length);
        Thread.sleep(200);
        List<String> sent = new ArrayList<>();
        // Keeps only the digits of each report's event field; a report without one stays whole and
        // fails the comparison.
        for (String r : backend.server.reports()) sent.add(r.replaceAll(".*\"event\":\"(\\d+)\".*", "$1"));
        List<String> want = new ArrayList<>(Arrays.asList(codes));
        // Both lists are sorted, so send order does not matter.
        Collections.sort(sent);
        Collections.sort(want);
        assertEquals(want, sent);
    }

    @Test
    public void sumModeSends1000OnceWhenTheSumReachesTheThreshold() throws Exception {
        config("behaviors", "{bid: '60', sumPrice: '100', type: '0', frequency: '1'}");
        reporter.report(3, "40.0");
        reporter.report(1, "50.0");
        // After 40 and 50 the sum is 90, under sumPrice 100, so nothing is flagged. The 10.0
        // brings it to 100, and the 500.0 after it must not send a second 1000.
        assertFalse(PreferenceStore.getBoolean("isLoadEcpm", false));
        reporter.report(2, "10.0");
        reporter.report(2, "500.0");
        assertSent("1000");
    }

    @Test
    public void typeZeroCountsPricesAtOrAboveEachFloorAgainstTheFrequency() throws Exception {
        config("behaviors", "{bid: '60', sumPrice: '0', kppricenew: '50-3', cppricenew: '30-5', type: '0', frequency: '2'}");
        // 49.9 is under the 50 floor and 50.0 meets it; the 999.0 of kind 2 still leaves the check
        // unflagged. The 30.0 of kind 3, meeting the 30 floor, makes the second counted price that
        // frequency 2 needs.
        reporter.report(1, "49.9");
        reporter.report(1, "50.0");
        reporter.report(2, "999.0");
        assertFalse(PreferenceStore.getBoolean("isLoadEcpm", false));
        reporter.report(3, "30.0");
        assertSent("1000");
    }

    @Test
    public void typeOneNeedsEnoughRequestsAndEachKindsCount() throws Exception {
        config("behaviors", "{bid: '60', sumPrice: '0', kppricenew: '50-2', type: '1', frequency: '2'}");
        // One request and two 60.0 prices are not enough. After the second request, 10.0 stays
        // under the 50 floor and the final 60.0 completes the rule.
        reporter.report();
        reporter.report(1, "60.0");
        reporter.report(1, "60.0");
        assertFalse(PreferenceStore.getBoolean("isLoadEcpm", false));
        reporter.report();
        reporter.report(1, "10.0");
        reporter.report(1, "60.0");
        assertSent("1000");
    }

    @Test
    public void pricesAfterTheWindowAreIgnored() throws Exception {
        config("behaviors", "{bid: '60', sumPrice: '1', type: '0', frequency: '1'}");
        // Back-dating firstLoadRequest to 61 minutes ago puts these reports outside the window, so
        // even 999.0 neither flags nor adds to firstLoadRequestSum.
        PreferenceStore.put("firstLoadRequest", System.currentTimeMillis() - 61 * 60 * 1000L);
        reporter.report();
        reporter.report(1, "999.0");
        assertFalse(PreferenceStore.getBoolean("isLoadEcpm", false));
        assertEquals(0, PreferenceStore.getInt("firstLoadRequestSum", 0));
    }

    @Test
    public void arouSends1004AndThe1005OnceNextDay() throws Exception {
        config("ttArou", "{bid: '30', sumPrice: '100', type: '0', frequency: '1'}");
        reporter.report(2, "100.0");
        reporter.report(2, "1.0");
        // 100.0 alone meets sumPrice for 1004. Back-dating ttarou_time by a full day makes the
        // next report send 1005, and the report after it sends nothing more.
        PreferenceStore.put("ttarou_time", System.currentTimeMillis() - 24 * 60 * 60 * 1000L);
        reporter.report(2, "1.0");
        reporter.report(2, "1.0");
        assertSent("1004", "1005");
    }
}
