/*
 * Fills an account-cancellation dialog with one of two sets of texts chosen by `type`, then wires
 * its two buttons and loads a native ad into the layout's frame. The confirm button calls the
 * registered `OnConfirmListener` and then dismisses. If no listener was set, it only dismisses.
 * The other button only dismisses.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import app.util2.loadNativeAd
import app.util2.setOnClick
import com.cs.wallpapers.yqsjbz.R

class DownloadTask(val activity: Activity, private val type: Int) : AdMaterialHelper(activity) {

    private var onConfirmListener: OnConfirmListener? = null

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun initView() {
        // Only type 1 gets the final-confirmation wording ("确定" / "确认注销", with red text warning
        // that data is deleted for good). Every other value, including 0 or 2, gets the notice
        // wording.
        if (type == 1) {//注销账号
            findViewById<TextView>(R.id.ccva_pkeu).text = "确定"
            findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "确认注销"
            findViewById<TextView>(R.id.lexcfwa_fsoshy).text = Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
        } else {
            findViewById<TextView>(R.id.ccva_pkeu).text = "注销"
            findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text = "注销提示"
            findViewById<TextView>(R.id.lexcfwa_fsoshy).text = Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
        }
        // The listener is read when the button is clicked, not when the view is built, so a
        // listener set after `initView` still takes effect.
        findViewById<TextView>(R.id.ccva_pkeu).setOnClick {
            getOnConfirmListener()?.onConfirm()
            dismiss()
        }
        findViewById<TextView>(R.id.pkyjvc_bjuvevi_xbwdxj).setOnClick {
            dismiss()
        }
        activity.loadNativeAd(findViewById<FrameLayout>(R.id.sfaayhz_dgucb_qhoqm), 1)
    }

    override fun getLayoutId(): Int {
        // layout resource id
        return R.layout.dialog_cancel_account
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }

    fun setOnConfirmListener(onConfirmListener: OnConfirmListener) {
        this.onConfirmListener = onConfirmListener
    }

    fun getOnConfirmListener(): OnConfirmListener? {
        return onConfirmListener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
