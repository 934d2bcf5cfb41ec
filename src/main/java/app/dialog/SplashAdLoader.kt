/*
 * Shows a permission-request dialog with a native ad, and its message depends on the type: 1
 * camera, 2 storage, 3 location. The confirm view notifies the optional clickListener and then
 * closes the dialog, while the other view only closes it.
 */
package app.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.cs.wallpapers.yqsjbz.R
import app.util2.loadNativeAd

class SplashAdLoader(val activity: Activity, val type: Int) :AdMaterialHelper(activity){
    interface ActivityNavigator {
        fun onClick()
    }
    /**
     * Public and nullable; while it is left null, confirming only dismisses the dialog.
     */
    var clickListener : ActivityNavigator? = null

    override fun getLayoutId(): Int {
        return  R.layout.fczvty
    }

    override fun getEnterAnimator(): Nothing? {
        return null
    }

    override fun getExitAnimator(): Nothing? {
        return null
    }

    override fun getWidthRatio(): Float{
        return  0.8f
    }

    override fun bindViews() {
        findViewById<TextView>(R.id.yfcri_iwmjjv).setOnClickListener {
            if (clickListener != null) {
                clickListener!!.onClick()
            }
            this.dismiss()
        }
        findViewById<TextView>(R.id.rukhlk_uudl).setOnClickListener {
            this.dismiss()
        }
        loadNativeAd(activity,findViewById<FrameLayout>(R.id.sfaayhz_dgucb_qhoqm),1)
        // The safe calls skip the update if the layout lacks the message view, and any other type
        // leaves its default text.
        when(type){
            1->{
                findViewById<TextView>(R.id.qgnwu_uimtm)?.text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
            }
            2->{
                findViewById<TextView>(R.id.qgnwu_uimtm)?.text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
            }
            3->{
                findViewById<TextView>(R.id.qgnwu_uimtm)?.text = "该功能需要获取定位权限才可正常使用"
            }
        }
    }
}
