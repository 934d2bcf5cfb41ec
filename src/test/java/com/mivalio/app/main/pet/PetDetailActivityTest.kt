/*
 * Robolectric tests check the pet detail screen against the stub backend. `setUp` requests the
 * account key and waits until `SpUtils` holds `appkey`, so each test starts with a stored key.
 * `open` builds the activity from an intent and waits until the price field has text before any
 * field is read. One test reaches the page through a row click in `PetListFragment`; the other
 * passes `petName` directly.
 */
package com.mivalio.app.main.pet

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util2.SpUtils
import com.cs.wallpapers.yqsjbz.R
import com.ny.key.KeyInfro
import org.junit.Assert.assertEquals
import org.junit.Before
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
class PetDetailActivityTest {

    @get:Rule val backend = Backend.Server()

    @Before
    fun setUp() {
        // The key arrives asynchronously through the callback, hence the wait on `SpUtils`.
        KeyInfro.getAcccount("yqsjbz", false, "YOUR_ACCOUNT_ID", KeyCallback())
        Backend.await { SpUtils.getString("appkey").isNotEmpty() }
    }

    private fun open(intent: Intent): PetDetailActivity {
        val page = Robolectric.buildActivity(PetDetailActivity::class.java, intent).setup().get()
        // Waiting on the price text means fields are only read after the screen has filled it.
        Backend.await { page.text(R.id.edmaycd_pupprqb_sxhbi).isNotEmpty() }
        return page
    }

    private fun PetDetailActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun aRowOpensTheDetailWithEverythingItHolds() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PetListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.uage_kwzm_rikcql)
        // The first page from the stub server holds 20 rows.
        Backend.await { list.adapter!!.itemCount == 20 }
        // The host is never made visible, so the list is measured and laid out by hand; without
        // this, position 0 has no view holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The detail opens from the intent the row started, so it shows what the row passed.
        val page = open(shadowOf(host).nextStartedActivity)
        assertEquals("宠物详情", page.text(R.id.vqrnu_umtfqls_xbhp))
        assertEquals("宠物名称：金毛寻回犬", page.text(R.id.shjv_ttpeq))
        assertEquals("原产地：英国    寿命：10-12年", page.text(R.id.qobqw_epwldnb_ikyd))
        assertEquals("价格：1500-5000元", page.text(R.id.edmaycd_pupprqb_sxhbi))
        val bars = listOf(R.id.avbllr_pxlzro, R.id.gfgablb_gucuvr_vmgonl, R.id.cvxqcjc_xvwx, R.id.fzgvd_nbzkf,
            R.id.gyjpbgk_olulht_zxdjvk, R.id.gjln_dweis, R.id.yfrxepp_ahqcsj, R.id.ogbfmxj_wqof)
        // The eight bars are checked in this order against the stored ratings.
        assertEquals(listOf(5f, 4f, 3f, 2f, 4f, 3f, 5f, 5f), bars.map { page.findViewById<RatingBar>(it).rating })
        assertEquals("性格温顺，聪明友善，适合家庭。", page.text(R.id.hntk_dfnwqu_rqlf))
        assertEquals("以优质犬粮为主，定时定量，少喂人类食物。", page.text(R.id.yhidzj_wceq_cayi))
        assertEquals("拉布拉多犬", page.text(R.id.iqjs_wdkw_owvcxxw))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.cddrcsb_ywezthv).visibility)
        assertEquals("看精神、眼鼻是否干净，索要疫苗和驱虫记录。", page.text(R.id.sxad_kubfq_wgqjc))
        val image = page.findViewById<ImageLoadView>(R.id.nxfgljn_udgytmx_vpawcr)
        // The image loads asynchronously; a bitmap 80 pixels wide shows that the served image
        // reached the view.
        Backend.await { (image.drawable as? BitmapDrawable)?.bitmap?.width == 80 }
    }

    @Test
    fun anEmptyRelativeHidesItsBlock() {
        // Only `petName` is passed; this pet has an empty relative, so that block is gone.
        val page = open(Intent().putExtra("petName", "萨摩耶犬"))
        assertEquals(View.GONE, page.findViewById<View>(R.id.cddrcsb_ywezthv).visibility)
        assertEquals("微笑天使，毛色洁白。", page.text(R.id.hntk_dfnwqu_rqlf))
    }
}
