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

class ChoiceDialog(
    mContext: Context
) : AdMaterialHelper(mContext) {

    private val hostContext: Context = mContext
    private var actionListener: ActionListener? = null

    fun setActionListener(onClickListener: ActionListener) {
        actionListener = onClickListener
    }

    override fun layoutRes(): Int = R.layout.dialog_igopepxepx

    override fun setupContent() {
        val adContainer = findViewById<FrameLayout>(R.id.fhdik_texiib_pyvtxts)
        // The constructor context must be an Activity, or this cast throws ClassCastException.
        loadNativeAd(hostContext as Activity, adContainer, 1)
        // Tapping outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true)

        bindClick(findViewById<TextView>(R.id.jzytrq_myelyx)) {
            // Each button calls its listener method before dismissing; with no listener set, both
            // buttons only close the dialog.
            actionListener?.onPrimary()
            dismiss()
        }

        bindClick(findViewById<TextView>(R.id.eppaae_uorj_ronsv)) {
            actionListener?.onSecondary()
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

    interface ActionListener {
        fun onSecondary()
        fun onPrimary()
    }
}
