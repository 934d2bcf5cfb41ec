/*
 * Robolectric tests check the agreement web page as the app opens it through `AdDataWrapper.open`.
 * Each open builds a host activity and builds the agreement activity from the intent it started.
 * It returns that activity's WebView, whose last loaded URL is checked. `SpUtils` maps page keys
 * to URLs: with type 1 a stored page opens without a fetch, while type 0 always fetches, and a key
 * the list lacks gets the error page. The agreement flag and the click report are checked as well.
 */
package com.priralia.cnjkee.fjhdkke.agreement

import DrabeTix.feature.common.common.web.AdDataWrapper
import android.content.Intent
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.util2.SpUtils
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class AgreementActivityTest {

    @get:Rule val backend = Backend.Server()

    /** Opens the page as the app does (AdDataWrapper.open) and returns its WebView. */
    private fun open(url: String?, type: Int): WebView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AdDataWrapper.open(host, url, "title", type)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(AgreementActivity::class.java, intent).setup().get()
        return page.findViewById(R.id.pmixn_taiwqw_dhkdtnk)
    }

    /**
     * The stub server's URL for a page key.
     */
    private fun page(key: String) = backend.server.baseUrl() + "/gateway.example/pages/$key.html"

    @Test
    fun fetchesTheListWhenAPageIsMissingThenOpensEachStoredPage() {
        val web = open("user_agreement", 1)
        // No page is stored yet, so the load waits for the fetched list.
        Backend.await { shadowOf(web).lastLoadedUrl != null }
        assertEquals(page("user_agreement"), shadowOf(web).lastLoadedUrl)
        // The agreement-page flag is kept under the key the splash screen reads.
        assertTrue(SpUtils.getBoolean("agreementDialogIsClick"))

        // The list stored every page: the others open at once, with the server gone.
        Backend.stop(backend.server)
        // With the server stopped, each key opens from storage, with no request and no wait.
        for (key in listOf("privacy_agreement", "sdk_list_agreement", "detailed_list_agreement")) {
            assertEquals(page(key), shadowOf(open(key, 1)).lastLoadedUrl)
        }
        // A new server goes back on the rule, so it still holds a running one after the test.
        backend.server = Backend.start()
    }

    @Test
    fun typeZeroAlwaysFetchesAndAnUnknownKeyGetsTheErrorPage() {
        // Type 0 ignores this stored URL, and the freshly fetched one is loaded.
        SpUtils.put("privacy_agreement", "http://stale.example/old.html")
        val web = open("privacy_agreement", 0)
        Backend.await { shadowOf(web).lastLoadedUrl != null }
        assertEquals(page("privacy_agreement"), shadowOf(web).lastLoadedUrl)

        // Under type 0 a full URL counts as a key the list lacks, so it gets the error page.
        val unknown = open("https://example.com/page", 0)
        Backend.await { shadowOf(unknown).lastLoadedUrl != null }
        assertEquals("https://error/", shadowOf(unknown).lastLoadedUrl)
    }

    @Test
    fun otherUrlsOpenDirectlyAndAnEmptyOneShowsTheErrorPage() {
        val beian = "https://beian.miit.gov.cn/#/Integrated/recordQuery"
        // Under type 1 a URL that is not a known key loads as given, and null loads the error
        // page; none of these sets the agreement flag.
        assertEquals(beian, shadowOf(open(beian, 1)).lastLoadedUrl)
        assertEquals("https://example.com/page", shadowOf(open("https://example.com/page", 1)).lastLoadedUrl)
        assertEquals("https://error/", shadowOf(open(null, 1)).lastLoadedUrl)
        assertFalse(SpUtils.getBoolean("agreementDialogIsClick"))
    }

    @Test
    fun agreementClickIsReportedOnlyAfterConsent() {
        // The page is stored first, so both opens load at once; only the open after consent sends
        // the click report, so exactly one is counted.
        SpUtils.put("user_agreement", page("user_agreement"))
        open("user_agreement", 1)
        AdDataWrapper.oaid.setAgree(true)
        open("user_agreement", 1)
        Backend.await { backend.server.reports().any { it.contains("saveTreatyClickLog") } }
        assertEquals(1, backend.server.reports().count { it.contains("saveTreatyClickLog") })
    }
}
