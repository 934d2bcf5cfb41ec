/*
 * A dialog, dimmed to 0.8 with no enter or exit animation, that hands an ad container to
 * loadNativeAd and offers two text buttons. One button only dismisses. The other calls the
 * optional DeleteListener and then dismisses, so a listener set after that tap is never told.
 */
package DrabeTix.feature.common.common.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.cs.wallpapers.yqsjbz.R
import app.dialog.AdMaterialHelper
import app.util2.bindClick
import app.util2.loadNativeAd

class SplashAdLoader(
    mContext: Context
) : AdMaterialHelper(mContext) {

    private val hostContext: Context = mContext
    private var deleteListener: DeleteListener? = null

    fun setDeleteListener(onClickListener: DeleteListener) {
        deleteListener = onClickListener
    }

    override fun getLayoutId(): Int = R.layout.dialog_jnkugssgnu

    override fun initView() {
        findViewById<TextView>(R.id.erhwval_wkix).bindClick { dismiss() }

        val adContainer = findViewById<FrameLayout>(R.id.vbkei_chxspmp_qrhzea)
        // hostContext must be an Activity, or this cast throws ClassCastException.
        loadNativeAd(hostContext as Activity, adContainer, 1)

        findViewById<TextView>(R.id.wqrert_plpr_kucr).bindClick {

           deleteListener?.let { it.delete() }
            dismiss()
        }

    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    /**
     * Because this is a fun interface, a Kotlin lambda can be passed straight to
     * setDeleteListener.
     */
    fun interface DeleteListener {
        fun delete()
    }
}
