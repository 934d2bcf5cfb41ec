/*
 * Shows a dialog asking the user to confirm revoking consent to the privacy policy and user
 * agreement. It fills a text view with an explanation that names the app three times and loads a
 * native ad into a frame container. One button forwards the choice to an optional
 * ActivityNavigator and closes the dialog, while the other only closes it.
 */
package app.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.cs.wallpapers.yqsjbz.R
import com.common.text.span.PrivacyTextBuilder
import app.util2.bindClick
import app.util2.loadNativeAd

class RevokeConsentDialog(val activity: Activity) :AdMaterialHelper(activity){
    interface ActivityNavigator {
        fun onClick()
    }
    /**
     * Can only be set through setOnClickListen; while it is null, confirming just dismisses the
     * dialog.
     */
    var onClickListener : ActivityNavigator? = null
        private set

    fun setOnClickListen(onClickListen: ActivityNavigator) {
        onClickListener = onClickListen
    }

    override fun getLayoutId(): Int {
        return  R.layout.kvqepc_dgyv
    }

    override fun getEnterAnimator(): AnimatorSet? {
        return null
    }

    override fun getExitAnimator(): AnimatorSet? {
        return null
    }

    override fun getWidthRatio(): Float{
        return  0.8f
    }

    override fun bindViews() {
        findViewById<TextView>(R.id.ccva_pkeu).bindClick {
            // The listener is called before dismiss, so any work it starts begins while the dialog
            // is still showing.
            onClickListener?.onClick()
            this.dismiss()
        }
        findViewById<TextView>(R.id.pkyjvc_bjuvevi_xbwdxj).bindClick { this.dismiss() }
        PrivacyTextBuilder.from(findViewById<TextView>(R.id.lexcfwa_fsoshy)).append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(R.string.app_name)).append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(R.string.app_name)).append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(R.string.app_name)).append("的服务。确定撤销?").build()
        loadNativeAd(activity,findViewById<FrameLayout>(R.id.sfaayhz_dgucb_qhoqm),1)
    }
}
