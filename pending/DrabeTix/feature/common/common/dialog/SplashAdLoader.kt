package DrabeTix.feature.common.common.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.cs.wallpapers.yqsjbz.R
import DrabeTix.DrabeTix.common.common.AdMaterialHelper
import DrabeTix.util.common.common.bindClick
import DrabeTix.util.common.common.loadNativeAd

class SplashAdLoader(
    mContext: Context
) : AdMaterialHelper(mContext) {

    private val hostContext: Context = mContext
    private var deleteListener: DeleteListener? = null

    fun setDeleteListener(onClickListener: DeleteListener) {
        deleteListener = onClickListener
    }

    override fun layoutRes(): Int = R.layout.dialog_jnkugssgnu

    override fun setupContent() {
        // This button closes the dialog without calling the delete listener.
        bindClick(findViewById<TextView>(R.id.erhwval_wkix)) { dismiss() }

        val adContainer = findViewById<FrameLayout>(R.id.vbkei_chxspmp_qrhzea)
        // The constructor context must be an Activity, or this cast throws ClassCastException.
        loadNativeAd(hostContext as Activity, adContainer, 1)

        bindClick(findViewById<TextView>(R.id.wqrert_plpr_kucr)) {

           // The listener runs before dismiss; with no listener set, this button only closes the
           // dialog.
           deleteListener?.let { it.delete() }
            dismiss()
        }

    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun enterAnimator(): AnimatorSet? {
        return null
    }

    override fun exitAnimator(): AnimatorSet? {
        return null
    }

    fun interface DeleteListener {
        fun delete()
    }
}
