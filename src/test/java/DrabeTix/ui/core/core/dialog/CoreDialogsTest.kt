/*
 * Robolectric tests for three dialogs shown over a bare FragmentActivity. Each test shows a
 * dialog, clicks views by id, then checks how many times the listener fired and that the dialog
 * closed. A dismissed dialog is shown again on the same instance to test the other button, so
 * reuse after dismiss is also checked. The picker test also checks the grid size and that a tapped
 * cell hands back the same ImageItem held in imageList at that position.
 */
package DrabeTix.ui.core.core.dialog

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class CoreDialogsTest {

    /**
     * setup() drives the activity to resumed, so the dialogs have a window to attach to.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * performClick runs the listener synchronously, so the next assertion already sees its effect.
     */
    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun optionDialogCancelOnlyClosesAndConfirmCallsTheListener() {
        var confirmed = 0
        val dialog = OptionDialog(activity)
        dialog.setListener(object : OptionDialog.ActivityNavigator {
            override fun onConfirm() { confirmed++ }
        })
        dialog.show()
        // The layout must contain this frame once the dialog is shown.
        assertNotNull(dialog.findViewById<FrameLayout>(R.id.acphw_xberxqo))
        dialog.click(R.id.pkyjvc_bjuvevi_xbwdxj)
        // The first clicked id must close the dialog without calling onConfirm.
        assertEquals(0, confirmed)
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.click(R.id.dfwizzb_fckbic_zyrtge)
        assertEquals(1, confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun deleteDialogCancelOnlyClosesAndConfirmDeletes() {
        var deleted = 0
        val dialog = DeleteDialog(activity)
        dialog.setListener(object : DeleteDialog.ActivityNavigator {
            override fun delete() { deleted++ }
        })
        dialog.show()
        assertEquals("删除", dialog.findViewById<TextView>(R.id.holn_nhflju).text.toString())
        dialog.click(R.id.pkyjvc_bjuvevi_xbwdxj)
        assertEquals(0, deleted)
        assertFalse(dialog.isShowing)
        dialog.show()
        dialog.click(R.id.holn_nhflju)
        assertEquals(1, deleted)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun imagePickerShowsSixImagesAndHandsBackTheTappedOne() {
        var picked: ImageItem? = null
        val dialog = ImagePickerDialog(activity)
        dialog.setListener(object : ImagePickerDialog.ActivityNavigator {
            override fun onImageSelected(image: ImageItem) { picked = image }
        })
        dialog.show()
        // Idling the main looper lets the RecyclerView lay out; otherwise
        // findViewHolderForAdapterPosition finds no holder.
        shadowOf(Looper.getMainLooper()).idle()
        val grid = dialog.findViewById<RecyclerView>(R.id.cecvha_jarpxpu_hfdqxx)
        assertEquals(6, grid.adapter!!.itemCount)
        // Position 2 is the third cell, which must show rest_pick_3.
        val cell = grid.findViewHolderForAdapterPosition(2)!!.itemView
        val image = cell.findViewById<ImageView>(R.id.rest_pick_image)
        assertEquals(R.mipmap.rest_pick_3, shadowOf(image.drawable).createdFromResId)
        cell.performClick()
        assertSame(dialog.imageList[2], picked)
        assertEquals(R.mipmap.rest_pick_3, picked!!.resId)
        assertFalse(dialog.isShowing)

        picked = null
        dialog.show()
        // Closing through this id must not call onImageSelected, so picked stays null.
        dialog.click(R.id.hqfy_huqbu_bnutf)
        assertEquals(null, picked)
        assertFalse(dialog.isShowing)
    }
}
