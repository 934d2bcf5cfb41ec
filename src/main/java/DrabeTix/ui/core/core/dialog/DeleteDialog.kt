/*
 * A yes/no dialog for a delete action, at a width ratio of 0.8. The cancel view only calls
 * dismiss(). The confirm view calls the registered listener's delete() and then dismiss().
 * initView also loads a native ad into a frame in the layout. If setListener was never called,
 * confirm just dismisses and nothing is deleted.
 */
package DrabeTix.ui.core.core.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView

import com.cs.wallpapers.yqsjbz.R

import app.dialog.AdMaterialHelper
import app.util2.loadNativeAd

class DeleteDialog(activity: Activity) : AdMaterialHelper(activity) {
    private val activity = activity
    private var listener: ActivityNavigator? = null

    interface ActivityNavigator {
        fun delete()
    }

    override fun getLayoutId(): Int = R.layout.rest_dialog_delete
    override fun getWidthRatio(): Float = 0.8f

    override fun initView() {
        findViewById<TextView>(R.id.pkyjvc_bjuvevi_xbwdxj).setOnClickListener { onCancelClick() }
        findViewById<TextView>(R.id.holn_nhflju).setOnClickListener { onConfirmClick() }
        loadNativeAd(activity, findViewById<FrameLayout>(R.id.acphw_xberxqo),1)

    }

    fun setListener(listener: ActivityNavigator) {
        this.listener = listener
    }

    override fun getCustomView(): Void? = null
    override fun getFooterView(): Void? = null

    private fun onConfirmClick() {
        // The callback runs before dismiss(), and the safe call skips it when no listener is set.
        listener?.delete()
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }
}
