/*
 * Shows the details of one pet, identified by the "petName" intent extra. initView sets up the
 * ads, the back button, the title and the name label. initData then calls loadDetail, which
 * fetches the record on the main dispatcher using the stored "appkey" and passes a successful
 * result to renderPet. The coroutine is kept in job so onDestroy can cancel it. A failed call or a
 * non-zero status leaves only the initial text on screen.
 */
package com.mivalio.app.main.pet

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.di.network.api.ApiModule
import app.util2.BannerLoader
import common.tools.core.core.DensityUtil.dpToPx
import com.cs.wallpapers.app.R
import com.prisanex.app.main.base.BaseActivity
import com.remote.data.model.ApiResult
import com.remote.data.model.ResultPet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import app.util2.SpUtils
import app.util2.loadNativeAd

class PetDetailActivity : BaseActivity() {

    /**
     * Holds the coroutine launched by loadDetail; it stays null until loadDetail runs.
     */
    private var job: Job? = null
    /**
     * Stays empty when the extra is missing. loadDetail sends whatever value this holds when it is
     * called.
     */
    private var petName: String = ""

    override fun setLayoutId(): Int {
        return R.layout.reedbxa_mbec_mcgu_ikwaz
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadNativeAd(this, findViewById<FrameLayout>(R.id.cgumvp_jtguzmq_bluqc))
        BannerLoader.load(this, findViewById<LinearLayout>(R.id.yhuf_mlrfrnx))
        findViewById<ImageView>(R.id.qwzio_tplva).setOnClickListener { finish() }
        findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "宠物详情"
        // If the extra is absent, petName stays empty and the label shows only its prefix.
        intent?.let { 
            petName = it.getStringExtra("petName") ?: ""
        }
        findViewById<TextView>(R.id.shjv_ttpeq).text = "宠物名称：" + petName
    }

    override fun initData() {
        loadDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending load so it does not keep running after the activity is gone.
        job?.cancel()
    }

    private fun loadDetail() {
        // Runs on the main dispatcher so the result can be rendered directly
        job = CoroutineScope(Dispatchers.Main).launch {
            // Any exception from building the service or making the request is swallowed, and the
            // screen keeps its initial text.
            try {
                val api = ApiModule(2).service
                val key = SpUtils.getString("appkey")
                val result: ApiResult? = api.getPetDetail(key, petName)
                // Only status 0 counts as success. A null result makes this comparison false, so
                // nothing is rendered.
                if (result?.status == 0) {
                    result.result?.let { pet ->
                        renderPet(pet)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun renderPet(pet: ResultPet) {
        // Origin and lifespan share one line, separated by four spaces.
        findViewById<TextView>(R.id.qobqw_epwldnb_ikyd).text = buildString {
            append("原产地：")
            append(pet.nation)
            append("    ")
            append("寿命：")
            append(pet.life)
        }

        findViewById<TextView>(R.id.edmaycd_pupprqb_sxhbi).text = "价格：${pet.price}"
        // The same placeholder is shown while loading and on error. Corners are rounded with
        // radius 15 and no margin, and the image is requested at 80dp converted to pixels.
        findViewById<ImageLoadView>(R.id.nxfgljn_udgytmx_vpawcr).setDefaultImageResource(R.mipmap.pet_placeholder)
        findViewById<ImageLoadView>(R.id.nxfgljn_udgytmx_vpawcr).setErrorImageResource(R.mipmap.pet_placeholder)
        findViewById<ImageLoadView>(R.id.nxfgljn_udgytmx_vpawcr).setTransformation(
            RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        findViewById<ImageLoadView>(R.id.nxfgljn_udgytmx_vpawcr).loadImage(pet.pic, dpToPx(80f))

        // If any rating conversion throws, the bars after it stay unset, but the catch lets the
        // text fields below still render.
        try {
            findViewById<RatingBar>(R.id.avbllr_pxlzro).rating = pet.sticky.toFloat()
            findViewById<RatingBar>(R.id.gfgablb_gucuvr_vmgonl).rating = pet.beauty.toFloat()
            findViewById<RatingBar>(R.id.cvxqcjc_xvwx).rating = pet.shout.toFloat()
            findViewById<RatingBar>(R.id.fzgvd_nbzkf).rating = pet.odour.toFloat()
            findViewById<RatingBar>(R.id.gyjpbgk_olulht_zxdjvk).rating = pet.friendly.toFloat()
            findViewById<RatingBar>(R.id.gjln_dweis).rating = pet.saliva.toFloat()
            findViewById<RatingBar>(R.id.yfrxepp_ahqcsj).rating = pet.lint.toFloat()
            findViewById<RatingBar>(R.id.ogbfmxj_wqof).rating = pet.active.toFloat()
        } catch (e: Exception) {
        }

        // A null message or feed shows as empty text.
        findViewById<TextView>(R.id.hntk_dfnwqu_rqlf).text = pet.message ?: ""
        findViewById<TextView>(R.id.yhidzj_wceq_cayi).text = pet.feed ?: ""

        // With no related text, the whole container is hidden instead of showing an empty label.
        if (pet.relative.isNullOrEmpty()) {
            findViewById<RelativeLayout>(R.id.cddrcsb_ywezthv).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.iqjs_wdkw_owvcxxw).text = pet.relative ?: ""
        }

        findViewById<TextView>(R.id.sxad_kubfq_wgqjc).text = pet.pick ?: ""
    }
}
