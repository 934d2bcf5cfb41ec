/*
 * Robolectric tests for the photo selection screen. Before each test a small in-memory provider is
 * registered under the MediaStore authority. photos() inserts rows into it, creating matching
 * files in a temporary folder unless told not to, and the activity lists what the provider
 * returns. clickChild lays out a RecyclerView so that its view holders exist, then taps a child
 * view. Through these taps the tests check the selection count, the enabled state of the next
 * button, the selection strip, the refusal above fifty and the intent passed to
 * WardrobePickerActivity.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testing.ShadowMainApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class ImageSelectActivityTest {

    /** The device's media store: rows inserted through the ContentResolver, answered by query. */
    class Media : ContentProvider() {
        /**
         * Holds paths in insertion order. query ignores the projection, selection, arguments and
         * sort order and always returns every row, so any filtering or newest-first order the
         * tests expect has to come from the activity.
         */
        private val paths = ArrayList<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // Any inserted values must carry DATA, because a null values object fails at the
            // non-null assertion.
            paths.add(values!!.getAsString(MediaStore.Images.Media.DATA)); return uri
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { paths.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @get:Rule val folder = TemporaryFolder()

    @Before
    fun media() {
        // This runs before each test, so inserts from photos() and the activity's own queries
        // through the external images URI both reach this provider.
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
    }

    /** Puts a file at each name under the temporary folder into the media store. */
    private fun photos(vararg names: String, create: Boolean = true): List<String> = names.map { name ->
        val file = File(folder.root, name).apply { if (create) { parentFile!!.mkdirs(); createNewFile() } }
        org.robolectric.RuntimeEnvironment.getApplication().contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply { put(MediaStore.Images.Media.DATA, file.path) })
        file.path
    }

    /**
     * setup() takes the activity through create, start and resume, so the grid has already been
     * filled when it returns.
     */
    private fun open() = Robolectric.buildActivity(ImageSelectActivity::class.java).setup().get()

    private fun ImageSelectActivity.grid() = findViewById<RecyclerView>(R.id.lrjwhgs_trjyldg_ylrux)

    private fun RecyclerView.clickChild(position: Int, id: Int) {
        // A Robolectric view has no size until it is measured and laid out. The fixed 600 by 2000
        // bounds let the holder for the position bind; without them the lookup returns null and
        // the non-null assertion throws.
        scrollToPosition(position)
        measure(0, 0); layout(0, 0, 600, 2000)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
    }

    private fun ImageSelectActivity.count() = findViewById<TextView>(R.id.tkdeown_bwjylh).text.toString()

    @Test
    fun gridShowsTheDevicePhotosNewestFirst() {
        val (a, b, d) = photos("a.jpg", "b.PNG", "com.x/d.y.jpg") // dots before the suffix: listed
        photos("c.txt") // other files: skipped
        photos("gone.jpg", create = false) // no longer on disk: skipped
        val adapter = open().grid().adapter as ImageAdapter
        // Expected order d, b, a: the reverse of insertion, with c.txt dropped for its suffix and
        // gone.jpg dropped for its missing file. b.PNG being kept shows the suffix check ignores
        // case.
        assertEquals(listOf(d, b, a), adapter.data.map { it.path })
    }

    @Test
    fun selectingShowsTheCountAndTheStripWhoseDeleteUnselects() {
        val (a, b) = photos("a.jpg", "b.jpg")
        val activity = open()
        val next = activity.findViewById<TextView>(R.id.bqfua_qihs_jdyh)
        assertFalse(next.isEnabled)
        activity.grid().clickChild(0, R.id.image_select_toggle)
        activity.grid().clickChild(1, R.id.image_select_toggle)
        // The grid lists b then a, so b is selected first.
        assertEquals("2", activity.count())
        assertTrue(next.isEnabled)
        val strip = activity.findViewById<RecyclerView>(R.id.umlucd_pjlqnl)
        val selected = strip.adapter as SelectionHelper
        // The strip keeps the order of selection, b then a.
        assertEquals(listOf(b, a), selected.data)

        strip.clickChild(0, R.id.selected_image_delete)
        assertEquals(listOf(a), selected.data)
        assertEquals("1", activity.count())
        // Deleting b from the strip also clears its flag in the grid, where b sits at position 0.
        assertEquals(listOf(false, true), (activity.grid().adapter as ImageAdapter).data.map { it.isSelected })
        activity.grid().clickChild(1, R.id.image_select_toggle) // a tap on a selected image unselects it
        assertEquals("0", activity.count())
        assertFalse(next.isEnabled)
    }

    @Test
    fun aSelectionSurvivesLeavingAndComingBack() {
        photos("a.jpg")
        val controller = Robolectric.buildActivity(ImageSelectActivity::class.java).setup()
        controller.get().grid().clickChild(0, R.id.image_select_toggle)
        // A full stop and restart must keep both the adapter's selection flags and the count they
        // feed.
        controller.pause().stop().restart().start().resume()
        val activity = controller.get()
        assertEquals(listOf(true), (activity.grid().adapter as ImageAdapter).data.map { it.isSelected })
        activity.grid().clickChild(0, R.id.image_select_toggle) // the tap unselects it
        assertEquals("0", activity.count())
    }

    @Test
    fun moreThanFiftyIsRefused() {
        photos(*Array(51) { "p$it.jpg" })
        val activity = open()
        repeat(51) { activity.grid().clickChild(it, R.id.image_select_toggle) }
        // Selecting is not capped: all 51 taps count, and only the next button refuses.
        assertEquals("51", activity.count())
        activity.findViewById<TextView>(R.id.bqfua_qihs_jdyh).performClick()
        // The toast is posted to the main looper, so it has to be idled before the toast can be
        // read.
        ShadowLooper.idleMainLooper()
        assertEquals("图片不能超过50张", ShadowToast.getTextOfLatestToast())
        // Real time passes so that work timed on the wall clock would have run before the test
        // checks that nothing was started.
        Thread.sleep(1500)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun nextOpensThePickerWithThePhotos() {
        val (a) = photos("a.jpg")
        val activity = open()
        activity.grid().clickChild(0, R.id.image_select_toggle)
        activity.findViewById<TextView>(R.id.bqfua_qihs_jdyh).performClick()
        val deadline = System.currentTimeMillis() + 5000
        // Next completes asynchronously, so the test polls real time for at most five seconds
        // until the activity is finishing.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(WardrobePickerActivity::class.java.name, started.component!!.className)
        // The extra carries the file paths that were selected.
        assertEquals(arrayListOf(a), started.getStringArrayListExtra("imageUriList"))
    }
}
