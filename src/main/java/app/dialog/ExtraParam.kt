/*
 * Explains a denied permission and offers a shortcut to this app's system settings page.
 * `initView` picks the title and instruction text by `type`: 1 is camera, 2 and 4 are storage, 3
 * is location. Any other value leaves the layout's own texts unchanged. One button opens the
 * app-details settings screen and then dismisses. The other only dismisses. The constructor
 * context must be an `Activity`, because the settings button and the ad loading both cast it.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import android.widget.TextView
import app.util2.loadNativeAd
import com.cs.wallpapers.yqsjbz.R

class ExtraParam(context: Context, private var type: Int): AdMaterialHelper(context) {

    // layout resource id
    private val layoutId = R.layout.dialog_permission_denied
    private var context: Context? = context

    override fun getEnterAnimator(): Nothing? {
        return null
    }

    interface OnCancelListener {

    }

    fun setOnCancelListener(listener: OnCancelListener?) {

    }

    override fun getExitAnimator(): Nothing? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.dqcn_cxszs).text = "无法使用相机"
                // The app name inside the settings path is read from the `app_name` string of
                // `com.qq.e.R`.
                findViewById<TextView>(R.id.qgnwu_uimtm).text = "在【设置】>【应用程序】>【${context?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【相机】中启用照相机"
            }
            2, 4 -> {
                findViewById<TextView>(R.id.dqcn_cxszs).text = "无法使用存储权限"
                findViewById<TextView>(R.id.qgnwu_uimtm).text = "在【设置】>【应用程序】>【${context?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【存储】中启用照片存储权限"
            }
            3 -> {
                findViewById<TextView>(R.id.dqcn_cxszs).text = "无法使用位置权限"
                findViewById<TextView>(R.id.qgnwu_uimtm).text = "在【设置】>【应用程序】>【${context?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【位置】中启用位置权限"
            }
        }
        findViewById<TextView>(R.id.yfcri_iwmjjv).setOnClickListener {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // `Uri.fromParts` with the "package" scheme and this package's name makes
            // `ACTION_APPLICATION_DETAILS_SETTINGS` open this app's own details page. The cast
            // throws `ClassCastException` if the context is not an `Activity`.
            intent.data = Uri.fromParts("package", (context as Activity).packageName, null)
            (context as Activity).startActivity(intent)
            dismiss()
        }
        findViewById<TextView>(R.id.rukhlk_uudl).setOnClickListener {
            dismiss()
        }
        (context as Activity?)?.let {
            it.loadNativeAd(findViewById<FrameLayout>(R.id.acphw_xberxqo), 1)
        }
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }

}
