/*
 * Hosts HomeFragment in a bare FragmentActivity and checks its entries. Each category opens
 * WallpaperListActivity with its title and a two-column grid. The filing link and the about entry
 * open their pages. Offline, a retry block shows. With ads on, a native ad and a banner appear and
 * a tap is reported. home() stores the host in activity, and the tests read started intents from
 * it, so home() must run before any such read.
 */
package com.app.wallpaper.ui.home

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import com.dramenia.ui.AboutActivity
import com.priralia.cnjkee.fjhdkke.agreement.AgreementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class HomeFragmentTest {

    private lateinit var activity: FragmentActivity

    private fun home(): View {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HomeFragment()
        // commitNow attaches the fragment and creates its view before returning, so requireView
        // does not throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun offline() {
        // Removing every network from the shadow ConnectivityManager leaves the app with no
        // connection; it has to run before home() so the fragment's first check already sees
        // offline.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).clearAllNetworks()
    }

    @Test
    fun eachCategoryOpensItsTitledTwoColumnGrid() {
        val view = home()
        // Pairs each category entry with the type it passes as wallpaper_type, which the list also
        // shows as its title.
        val categories = listOf(R.id.ilkgw_evogjfa to "城市村庄", R.id.wfpphs_udhoktj_zqfe to "柔和护眼",
            R.id.rhnu_ebmg to "清新花卉", R.id.qqon_smookzi to "动物壁纸", R.id.mtcrh_fybhsp_pywfydf to "自然风光")
        for ((id, type) in categories) {
            view.findViewById<View>(id).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(type, intent.getStringExtra("wallpaper_type"))
            // The captured intent is replayed into a real list activity so its title and grid can
            // be checked.
            val list = Robolectric.buildActivity(WallpaperListActivity::class.java, intent).setup().get()
            assertEquals(type, list.findViewById<TextView>(R.id.ovgcsw_uasv_aqjh).text.toString())
            val grid = list.findViewById<RecyclerView>(R.id.cfvbv_hemecu)
            assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
            // The 自然风光 category holds 7 images and every other category holds 10.
            assertEquals(if (type == "自然风光") 7 else 10, grid.adapter!!.itemCount)
        }
    }

    @Test
    fun offlineShowsTheRetryBlockAndARetryStillOfflineSaysSo() {
        offline()
        val view = home()
        // Offline, the ogpe_cpzpmrv_vsroijc content hides and the xsbb_szbj retry block shows.
        assertEquals(View.GONE, view.findViewById<View>(R.id.ogpe_cpzpmrv_vsroijc).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.xsbb_szbj).visibility)
        assertNull(ShadowToast.getTextOfLatestToast()) // the first check is silent
        view.findViewById<View>(R.id.bpjawgv_patmkm_jfne).performClick()
        // A retry that is still offline toasts a request to check the network connection.
        assertEquals("请检查网络是否连接!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun filingLinkOpensTheWebPageAndTheAboutEntryOpensAbout() {
        val view = home()
        // Online, the ogpe_cpzpmrv_vsroijc content is visible.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ogpe_cpzpmrv_vsroijc).visibility)
        view.findViewById<View>(R.id.udabblt_igqgmbc).performClick()
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, web.component!!.className)
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", web.getStringExtra("url"))
        // Type 1 goes with this external filing page, while the agreement pages opened from the
        // about screen use type 0.
        assertEquals(1, web.getIntExtra("type", 0))
        view.findViewById<View>(R.id.ylmt_pjre).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withAdsTheHomeTabShowsTheNativeAdAndTheBannerAndReportsATap() {
        // This test starts its own server instead of using a rule, and the finally block always
        // stops it.
        val server = Backend.start()
        try {
            // Ads are switched on after the server starts and before the fragment is built, so the
            // fragment loads them.
            Backend.adsOn()
            val view = home()
            val native = view.findViewById<ViewGroup>(R.id.zvstb_stlky_arziasw)
            val banner = view.findViewById<ViewGroup>(R.id.vvatfr_zrbeqw)
            Backend.await { native.childCount > 0 && banner.childCount > 0 }
            Backend.tap(native, "AD")
            // The native tap is reported as report_type 1 with price 15.0 and then as report_type
            // 3, each matched by key and value pairs.
            Backend.awaitReport(server, "report_type", "1", "bt_pname", "native", "price", "15.0")
            Backend.awaitReport(server, "report_type", "3", "bt_pname", "native")
            Backend.awaitReport(server, "et", "16") // the request count
        } finally {
            Backend.stop(server)
        }
    }
}
