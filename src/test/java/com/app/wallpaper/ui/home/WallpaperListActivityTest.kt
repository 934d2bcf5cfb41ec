/*
 * Opens WallpaperListActivity directly with a wallpaper_type extra and checks the grid it builds.
 * An unknown or absent type gives an empty grid. A tapped image opens WallpaperSetActivity, which
 * can save that image. With ads on, an interstitial shows first and a native ad follows. Tests
 * that reach the network start their own backend and stop it in finally.
 */
package com.app.wallpaper.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.core.util.AdMaterialHelper
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.ShadowMainApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class WallpaperListActivityTest {

    private fun list(type: String?) = Robolectric.buildActivity(WallpaperListActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), WallpaperListActivity::class.java).putExtra("wallpaper_type", type)).setup().get()

    @Test
    fun anUnknownOrMissingCategoryShowsAnEmptyGrid() {
        for (type in listOf("未知", null)) {
            val activity = list(type)
            // The title shows the type as given; for null, toString gives the text null, and that
            // is what the title shows.
            assertEquals(type.toString(), activity.findViewById<TextView>(R.id.ovgcsw_uasv_aqjh).text.toString())
            assertEquals(0, activity.findViewById<RecyclerView>(R.id.cfvbv_hemecu).adapter!!.itemCount)
        }
    }

    @Test
    fun tappingAnImageOpensTheSetScreenWithIt() {
        val server = Backend.start()
        try {
            ShadowEnvironment.addExternalDir("sdcard") // all-files access given
            val activity = list("自然风光")
            // Idling the main looper lets the grid lay out, so its view holders exist.
            shadowOf(Looper.getMainLooper()).idle()
            val grid = activity.findViewById<RecyclerView>(R.id.cfvbv_hemecu)
            // Position 1 is the second image, which the save below expects to be 138.jpg in the
            // zrfg folder.
            grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.vpoi_ywphtym).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(WallpaperSetActivity::class.java.name, intent.component!!.className)
            // The set screen saves the tapped picture.
            val set = Robolectric.buildActivity(WallpaperSetActivity::class.java, intent).setup()
            set.get().findViewById<View>(R.id.ntaqlt_txsqtfj_zdnxfi).performClick()
            Backend.await { ShadowToast.getTextOfLatestToast() == "保存成功" }
            // getLocalPath names the file from the last folder and the file name, so zrfg/138.jpg
            // becomes zrfg_138.jpg.
            val file = File(AdMaterialHelper.getLocalPath("https://images.example/wallpapers/zrfg/138.jpg"))
            assertEquals("zrfg_138.jpg", file.name)
            assertTrue(file.exists())
            // The set screen is destroyed before the finally block stops the server.
            set.destroy()
        } finally {
            Backend.stop(server)
        }
    }

    @Test
    fun withAdsTheListOpensWithItsInterstitialAndShowsTheNativeAd() {
        val server = Backend.start()
        try {
            Backend.adsOn()
            val activity = list("自然风光")
            // The interstitial appears as a dialog once it has loaded.
            Backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
            val ad = ShadowDialog.getLatestDialog().window!!.decorView
            Backend.tap(ad, "AD")
            Backend.tap(ad, "close")
            // The interstitial's life is reported as report_type 0, 1, 3 and 4, each awaited in
            // turn.
            for (type in listOf("0", "1", "3", "4")) Backend.awaitReport(server, "report_type", type, "bt_pname", "interstitial")
            // After the interstitial, the native ad fills the cryku_rnahzn container.
            Backend.await { activity.findViewById<ViewGroup>(R.id.cryku_rnahzn).childCount > 0 }
        } finally {
            Backend.stop(server)
        }
    }
}
