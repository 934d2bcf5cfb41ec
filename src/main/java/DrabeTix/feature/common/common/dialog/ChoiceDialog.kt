/*
 * A two-button dialog, dimmed to 0.8 with no enter or exit animation, that hands an ad container
 * to loadNativeAd in initView. Each button calls its matching ActionListener method, if a listener
 * was set, and then dismisses, so setActionListener must come before a tap for the tap to be
 * heard.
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

class ChoiceDialog(
    mContext: Context
) : AdMaterialHelper(mContext) {

    private val hostContext: Context = mContext
    private var actionListener: ActionListener? = null

    fun setActionListener(onClickListener: ActionListener) {
        actionListener = onClickListener
    }

    override fun getLayoutId(): Int = R.layout.dialog_igopepxepx

    override fun initView() {
        val adContainer = findViewById<FrameLayout>(R.id.fhdik_texiib_pyvtxts)
        // hostContext must be an Activity, or this cast throws ClassCastException.
        loadNativeAd(hostContext as Activity, adContainer, 1)
        // A tap outside the dialog also dismisses it, but does not call the listener.
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.jzytrq_myelyx).bindClick {
            actionListener?.onPrimary()
            dismiss()
        }

        findViewById<TextView>(R.id.eppaae_uorj_ronsv).bindClick {
            actionListener?.onSecondary()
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

    interface ActionListener {
        fun onSecondary()
        fun onPrimary()
    }
}
