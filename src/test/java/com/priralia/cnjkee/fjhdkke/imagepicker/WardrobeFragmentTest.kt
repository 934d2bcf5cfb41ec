/*
 * Robolectric tests for the wardrobe tab, hosted in a bare AppCompatActivity. Data goes straight
 * into WardrobeRepository as rows built by row(), and the fragment reads them when it is added.
 * open() commits synchronously and idles the main looper so the views are in place before any
 * lookup. clickAt lays out a RecyclerView, taps a holder and idles again, so the grid read
 * afterwards reflects the tap. The tests cover filtering by tab and subcategory, the add-photo
 * choice dialog and deletion behind a confirm dialog.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import DrabeTix.feature.common.common.dialog.ChoiceDialog
import DrabeTix.feature.common.common.dialog.SplashAdLoader
import DrabeTix.feature.common.common.dialog.WardrobeRepository
import android.Manifest
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class WardrobeFragmentTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets a fresh host activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    companion object {
        /** A stored subcategory row with its photos, as the picker saves them. */
        fun row(category: Int, sub: Int, vararg paths: String) = WardrobeItem(sub, "", "", category).apply {
            paths.forEachIndexed { i, p -> wardrobes.add(WardrobeItem(i, "", p, category, sub)) }
        }
    }

    private fun open(): WardrobeFragment {
        val fragment = WardrobeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }

    private fun WardrobeFragment.find(id: Int) = requireView().findViewById<View>(id)

    /**
     * The photo grid is expected as the first child of this container.
     */
    private fun WardrobeFragment.grid() =
        ((find(R.id.llfpm_sxyp) as LinearLayout).getChildAt(0) as RecyclerView).adapter as ItemGridAdapter

    private fun WardrobeFragment.gridPaths() = grid().data.map { it.imageUrl }

    private fun WardrobeFragment.subs() = find(R.id.qoivuj_qqoslc_yhdsa) as RecyclerView

    private fun RecyclerView.clickAt(position: Int) {
        measure(0, 0); layout(0, 0, 600, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tabsAndSubcategoriesFilterTheGrid() {
        WardrobeRepository.addItem(row(0, 0, "/a.jpg"))
        WardrobeRepository.addItem(row(0, 1, "/b.jpg"))
        WardrobeRepository.addItem(row(1, 0, "/c.jpg"))
        val fragment = open()
        // On opening, tab 0 is shown with position 0 (全部) selected, so photos from every
        // subcategory of that tab appear, while c from tab 1 does not.
        assertEquals(listOf("/a.jpg", "/b.jpg"), fragment.gridPaths())

        // Position 0 is 全部, so list positions are the subcategory number plus one: position 2 is
        // subcategory 1.
        fragment.subs().clickAt(2) // 长袖
        assertEquals(listOf("/b.jpg"), fragment.gridPaths())

        fragment.find(R.id.ywju_qltevqj_nppw).performClick() // 下装
        assertEquals(View.VISIBLE, fragment.find(R.id.swpdlqw_axelbs).visibility)
        assertEquals(View.GONE, fragment.find(R.id.zqluk_qacpgw).visibility)
        val labels = (fragment.subs().adapter as CategoryAdapter).data.map { it.showType }
        assertEquals(listOf("全部", "短下装", "长裤", "长裙", "棉裤", "其他"), labels)
        assertEquals(listOf("/c.jpg"), fragment.gridPaths()) // a new tab starts at 全部
        assertEquals(0, (fragment.subs().adapter as CategoryAdapter).selected)
    }

    @Test
    fun plusThenAlbumWithStorageGrantedOpensTheImageGrid() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val fragment = open()
        fragment.find(R.id.lzkfejp_iyomiz).performClick()
        val choice = ShadowDialog.getLatestDialog() as ChoiceDialog
        val camera = choice.findViewById<TextView>(R.id.eppaae_uorj_ronsv)
        assertEquals("拍照", camera.text.toString())
        camera.performClick() // the camera grant opens nothing
        assertFalse(choice.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)

        // The same dialog instance opens again, which is why `choice` is reused.
        fragment.find(R.id.lzkfejp_iyomiz).performClick()
        val album = choice.findViewById<TextView>(R.id.jzytrq_myelyx)
        assertEquals("从相册选择", album.text.toString())
        album.performClick()
        assertEquals(ImageSelectActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tappingAPhotoAndConfirmingDeletesOnlyThatPhoto() {
        WardrobeRepository.addItem(row(0, 0, "/a.jpg", "/b.jpg"))
        WardrobeRepository.addItem(row(0, 1, "/c.jpg"))
        val fragment = open()
        val grid = (fragment.find(R.id.llfpm_sxyp) as LinearLayout).getChildAt(0) as RecyclerView

        // Tapping a photo does not delete it directly; it opens a confirm dialog first.
        grid.clickAt(0)
        val confirm = ShadowDialog.getLatestDialog() as SplashAdLoader
        confirm.findViewById<TextView>(R.id.erhwval_wkix).performClick() // cancel keeps it
        assertEquals(listOf("/a.jpg", "/b.jpg", "/c.jpg"), fragment.gridPaths())

        grid.clickAt(0)
        confirm.findViewById<TextView>(R.id.wqrert_plpr_kucr).performClick()
        assertFalse(confirm.isShowing)
        // The list is sorted because only the set of remaining photos is asserted, not their order
        // after the delete.
        assertEquals(listOf("/b.jpg", "/c.jpg"), fragment.gridPaths().sorted())
        // The store holds the same after a restart: a new fragment reads it.
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // A new fragment built after removal reads the repository again, so the delete must have
        // been written to the store.
        assertEquals(listOf("/b.jpg", "/c.jpg"), open().gridPaths().sorted())
        // After the rewrite, every stored child still points to the row that holds it.
        assertTrue(WardrobeRepository.loadWardrobe().all { r -> r.children.all { it.parentId == r.id } })
    }
}
