/*
 * Drives the splash screen under Robolectric against the backend rule. On a first start it shows a
 * privacy dialog with two agreement links. Declining finishes the activity. Agreeing stores
 * consent and starts the SDKs, then shows splash ads in two containers before handing over to
 * MainActivity. Later starts skip the dialog and show one splash ad. The helpers share the main
 * looper and the latest dialog, and ActivityStack is a singleton that outlives each test, so
 * tearDown empties it.
 */
package app.splash

import DrabeTix.feature.common.common.web.AdDataWrapper
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.util2.SpUtils
import com.app.wallpaper.ui.home.HomeFragment
import com.cs.wallpapers.yqsjbz.R
import com.lorretec.kernel.KernelTool
import com.priralia.cnjkee.fjhdkke.agreement.AgreementActivity
import com.priralia.cnjkee.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import shell.activity.stack.manager.ActivityStack
import testing.Backend
import testing.ShadowMainApplication
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class SplashActivityTest {

    /**
     * Gives each test a backend server, and the ad checks read the reports it received.
     */
    @get:Rule val backend = Backend.Server()

    @After
    fun tearDown() {
        // the stack outlives the test's application: leave it empty for the next test
        ActivityStack.getInstance().releaseResources()
    }

    /**
     * setup runs the whole start-up through resume, so the privacy dialog is already showing when
     * this returns.
     */
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Clicks inside whichever dialog was shown last, so it only makes sense while the privacy
     * dialog is on top.
     */
    private fun tap(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** Waits for the splash ad (the stand-in's placeholder) in its place, then taps its close. */
    private fun closeSplashAd(splash: SplashActivity, place: Int) {
        val view = splash.findViewById<ViewGroup>(place)
        // The ad is added asynchronously, so this waits until the container holds at least one
        // child view.
        Backend.await { view.childCount > 0 }
        Backend.tap(view, "close")
    }

    /** Runs the main looper, its clock too, until the splash asks for the next screen. */
    private fun awaitNext(splash: SplashActivity): Intent {
        var next: Intent? = null
        Backend.await {
            // Each pass moves the main looper's clock on by 200 ms and runs what falls due, so
            // delayed posts such as the hand-off to the next screen can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // nextStartedActivity removes the intent it returns, so the result is kept here
            // instead of being read a second time.
            next = shadowOf(splash).nextStartedActivity
            next != null
        }
        return next!!
    }

    @Test
    fun firstStartShowsThePrivacyDialogWhoseLinksOpenTheAgreements() {
        val splash = start()
        // Before the dialog is answered, no next screen may start.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(splash).nextStartedActivity)
        val text = dialog.findViewById<TextView>(R.id.start_agreement_text)
        // The links are ClickableSpans in the agreement text, paired in order with their keys: the
        // user agreement first, then the privacy agreement.
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        for ((link, key) in links.zip(listOf("user_agreement", "privacy_agreement"))) {
            link.onClick(text)
            val page = shadowOf(splash).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, page.component!!.className)
            assertEquals(key, page.getStringExtra("url"))
        }
        // Checked after the loop because zip stops at the shorter list, so a text with a single
        // link would otherwise still pass.
        assertEquals(2, links.size)
        // Opening the agreement pages must not count as consent.
        assertFalse(AdDataWrapper.oaid.isAgree())
    }

    @Test
    fun decliningClosesTheApp() {
        val splash = start()
        tap(R.id.start_agreement_decline)
        assertTrue(splash.isFinishing)
        assertFalse(AdDataWrapper.oaid.isAgree())
        // Ten seconds of looper time let any delayed hand-off run, and none may start a screen
        // after a decline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreeingStartsTheSdksFetchesTheConfigShowsTwoSplashAdsAndOpensHome() {
        val splash = start()
        tap(R.id.start_agreement_agree)
        // Consent is stored and the SDK start-up line is logged within the click itself, before
        // any looper time passes.
        assertTrue(AdDataWrapper.oaid.isAgree())
        assertTrue(ShadowLog.getLogsForTag("UMConfigure").any { it.msg.startsWith("init ") })
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.mmyyrc_yamrax).visibility)

        // The first run's splash ad is followed by a second one in the other place.
        closeSplashAd(splash, R.id.acphw_xberxqo)
        // The first container hides once its ad is closed, and the second ad then appears in
        // ejlb_ankbjag.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.acphw_xberxqo).visibility)
        closeSplashAd(splash, R.id.ejlb_ankbjag)
        val next = awaitNext(splash)
        // Each closed splash ad is expected to send one report with report_type 4 and bt_pname
        // splash, so two ads give exactly two.
        Backend.await { backend.server.reports().count { it.contains("\"report_type\":\"4\"") && it.contains("\"bt_pname\":\"splash\"") } == 2 }
        assertTrue(KernelTool.isKMarker())
        // The privacy agreement address taken from the fetched config is stored, and it ends in
        // the gateway's page path.
        assertTrue(SpUtils.getString("privacy_agreement").endsWith("/gateway.example/pages/privacy_agreement.html"))
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The captured intent is replayed into MainActivity, which must open with the
        // yqljj_olrqpma_sknp entry selected and HomeFragment in fl_main_content.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertTrue(main.findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).isSelected)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_main_content) is HomeFragment)
    }

    @Test
    fun theNextStartSkipsTheDialogAndShowsOneSplashAd() {
        // A full first run stores consent for the second start.
        val first = start()
        tap(R.id.start_agreement_agree)
        closeSplashAd(first, R.id.acphw_xberxqo)
        closeSplashAd(first, R.id.ejlb_ankbjag)
        awaitNext(first)
        // The second start shows no dialog and one splash ad, in the acphw_xberxqo container.
        val again = start()
        closeSplashAd(again, R.id.acphw_xberxqo)
        // The third splash shown at 30.0 meets kernel.json's ttArou floor 30, three times: 1004.
        Backend.await { backend.server.reports().any { it.contains("\"event\":\"1004\"") } }
        // Across both starts, only the first run's privacy dialog was ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals(MainActivity::class.java.name, awaitNext(again).component!!.className)
    }
}
