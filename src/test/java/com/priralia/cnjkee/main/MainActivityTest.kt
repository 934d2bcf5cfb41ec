/*
 * Robolectric tests for the main screen's bottom tabs and its double back press to exit. The
 * Backend.Server rule starts the stub server around each test. The lists tabs, texts and kinds
 * share indexes, so entry i of each describes the same tab.
 */
package com.priralia.cnjkee.main

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.app.wallpaper.ui.home.HomeFragment
import com.cs.wallpapers.yqsjbz.R
import com.fennevia.main.feature.calendar.Tab3Fragment
import com.mivalio.app.main.pet.PetListFragment
import com.priralia.cnjkee.fjhdkke.imagepicker.WardrobeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class MainActivityTest {

    @get:Rule val backend = Backend.Server()

    private val tabs = listOf(R.id.yqljj_olrqpma_sknp, R.id.bacjraj_cjdo, R.id.vcbx_xtjjsz_lljkfr, R.id.aknfa_gpotfh)
    private val texts = listOf(R.id.wqhql_swfrunm, R.id.trzad_xiglmz, R.id.pckxewp_tboh_pfrq, R.id.gzpib_xevmgqc_dqygf)

    @Test
    fun eachTabShowsItsFragmentAndHighlightsOnlyItself() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val kinds = listOf(HomeFragment::class.java, PetListFragment::class.java, Tab3Fragment::class.java, WardrobeFragment::class.java)
        // The order 1, 2, 3, 0 makes the first click change tabs and the last one check a return
        // to the first tab.
        for (i in listOf(1, 2, 3, 0)) {
            main.findViewById<LinearLayout>(tabs[i]).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only visible fragments in the main container count, and exactly one is expected.
            val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.fl_main_content && it.isVisible }
            assertEquals(listOf(kinds[i]), shown.map(Fragment::javaClass))
            for (j in tabs.indices) {
                assertEquals(i == j, main.findViewById<LinearLayout>(tabs[j]).isSelected)
                val colour = main.findViewById<TextView>(texts[j]).currentTextColor
                // Every tab is checked on each pass, so a highlight left on the previous tab fails
                // the test.
                assertEquals(main.getColor(if (i == j) R.color.start_tab_on else R.color.start_tab_off), colour)
            }
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsCloses() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // the activity reads the wall clock
        Thread.sleep(2100)
        // Resetting ensures the next assertion sees a new toast, not the old one.
        ShadowToast.reset()
        main.onBackPressed()
        // The first press had expired by then, so this press counts as a first press again.
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
