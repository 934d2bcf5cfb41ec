/*
 * Robolectric tests for the screen that files chosen photos under a subcategory. open() passes the
 * paths under the imageUriList extra, the same key ImageSelectActivity sends. The category list
 * mixes headers and subcategories, and only a subcategory enables save. Saving appends the photos
 * to that subcategory in WardrobeRepository, refuses a total above fifty and numbers new photos
 * after the highest existing id. With ads on, saving goes through the ad flow first. stored()
 * reads the children back.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import DrabeTix.feature.common.common.dialog.WardrobeRepository
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.data.network.model.AdDataWrapper
import com.cs.wallpapers.yqsjbz.R
import com.priralia.cnjkee.fjhdkke.imagepicker.WardrobeFragmentTest.Companion.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import lib.support.common.helper.PreferenceStore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import testing.Backend
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class WardrobePickerActivityTest {

    private fun open(vararg paths: String) = Robolectric.buildActivity(WardrobePickerActivity::class.java,
        Intent().putStringArrayListExtra("imageUriList", arrayListOf(*paths))).setup().get()

    private fun RecyclerView.clickAt(position: Int) {
        // The layout is taller than in the other tests so that far positions such as 15 get a
        // bound holder.
        measure(0, 0); layout(0, 0, 600, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun WardrobePickerActivity.categories() = findViewById<RecyclerView>(R.id.njzwet_ftcoaz)

    private fun WardrobePickerActivity.save() = findViewById<TextView>(R.id.pdknjwm_mirzi)

    private fun stored(category: Int, sub: Int) =
        WardrobeRepository.loadWardrobe().single { it.type == category && it.id == sub }.children

    @Test
    fun showsThePreviewAndTheCount() {
        val activity = open("/a.jpg", "/b.jpg")
        // The count text equals the number of paths passed in.
        assertEquals("2", activity.findViewById<TextView>(R.id.sbqnsyx_mhyuejk).text.toString())
        assertNotNull(activity.findViewById<ImageView>(R.id.ikpljyt_tiiuar).drawable)
    }

    @Test
    fun saveIsPossibleOnlyAfterASubcategoryIsChosen() {
        val activity = open("/a.jpg")
        assertFalse(activity.save().isEnabled)
        activity.categories().clickAt(0) // the header 上装
        assertFalse(activity.save().isEnabled)
        activity.categories().clickAt(2) // 长袖
        assertTrue(activity.save().isEnabled)
    }

    @Test
    fun savedPhotosShowInTheWardrobeUnderTheirSubcategory() {
        WardrobeRepository.addItem(row(0, 1, "/old.jpg"))
        val activity = open("/a.jpg", "/b.jpg")
        activity.categories().clickAt(2) // 上装 / 长袖
        activity.save().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        // New photos go after the existing ones, in the order of the extra.
        assertEquals(listOf("/old.jpg", "/a.jpg", "/b.jpg"), stored(0, 1).map { it.imageUrl })

        // A new wardrobe tab (as after a restart) shows them under 上衣 / 长袖 only.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WardrobeFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val subs = fragment.requireView().findViewById<RecyclerView>(R.id.qoivuj_qqoslc_yhdsa)
        // Position 1 (短袖, subcategory 0) stays empty, which shows the photos went only to the
        // chosen subcategory.
        subs.clickAt(1) // 短袖
        val grid = { fragment.requireView().findViewById<LinearLayout>(R.id.llfpm_sxyp).getChildAt(0) as RecyclerView }
        assertEquals(0, grid().adapter!!.itemCount)
        subs.clickAt(2) // 长袖
        assertEquals(listOf("/old.jpg", "/a.jpg", "/b.jpg"), (grid().adapter as ItemGridAdapter).data.map { it.imageUrl })
    }

    @Test
    fun aSubcategoryHoldsAtMostFifty() {
        WardrobeRepository.addItem(row(2, 0, *Array(48) { "/p$it.jpg" }))
        WardrobeRepository.addItem(row(2, 1, *Array(50) { "/q$it.jpg" }))
        val activity = open("/a.jpg", "/b.jpg", "/c.jpg")
        // 48 stored plus 3 new makes 51, which is over fifty.
        activity.categories().clickAt(14) // 套装 / 夏装套装: 48 + 3
        activity.save().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("每个分类最多可添加50件衣服", ShadowToast.getTextOfLatestToast())
        // The whole save is refused: none of the three are added, not even two to reach fifty.
        assertEquals(48, stored(2, 0).size)
        ShadowToast.reset()
        activity.categories().clickAt(15) // 长袖连衣裙: already 50
        activity.save().performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("每个分类最多可添加50件衣服", ShadowToast.getTextOfLatestToast())
        assertEquals(50, stored(2, 1).size)
        // Both refusals keep the screen open.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun newPhotoIdsFollowTheHighestAfterADelete() {
        // ids 0 and 2 left after deleting 1: the next photo gets 3, so a delete hits only it
        WardrobeRepository.addItem(row(0, 0, "/a.jpg", "/b.jpg", "/c.jpg").apply { wardrobes.removeAt(1) })
        val activity = open("/d.jpg")
        activity.categories().clickAt(1) // 短袖
        activity.save().performClick()
        ShadowLooper.idleMainLooper()
        // Counting the children would give 2, an id already in use; following the highest id gives
        // 3.
        assertEquals(listOf(0, 2, 3), stored(0, 0).map { it.id })
    }

    /** Runs the block with the server started and ads on, as after the splash. */
    private fun withAds(block: (BackendServer) -> Unit) {
        val server = Backend.start()
        try {
            Backend.adsOn()
            block(server)
        } finally {
            Backend.stop(server)
        }
    }

    @Test
    fun withAdsAnUnmarkedSaveWaitsForTheFullVideo() = withAds { server ->
        PreferenceStore.put(AdDataWrapper.KEY_MARKER, "{marker: false}") // a start that was not marked
        val activity = open("/a.jpg")
        activity.categories().clickAt(1) // 短袖
        activity.save().performClick()
        // The save waits on a showing ad dialog instead of finishing at once.
        Backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertFalse(activity.isFinishing)
        Backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, "close")
        // Closing the ad is what completes the save and finishes the screen.
        assertTrue(activity.isFinishing)
        assertEquals(listOf("/a.jpg"), stored(0, 0).map { it.imageUrl })
        // A report carrying both pairs must reach the server.
        Backend.awaitReport(server, "report_type", "4", "bt_pname", "full_video")
    }

    @Test
    fun withAdsButOfflineTheAdsEndAtOnceAndTheSaveGoesThrough() = withAds {
        // With every network cleared, the connectivity manager reports no network.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val activity = open("/a.jpg") // marked: the interstitial on opening, the reward video on save
        activity.categories().clickAt(1)
        activity.save().performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("/a.jpg"), stored(0, 0).map { it.imageUrl })
    }
}
