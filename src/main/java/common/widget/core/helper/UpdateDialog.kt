package common.widget.core.helper

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.AdMaterialHelper
import app.util2.SpUtils
import app.util2.startUpdateService
import com.cs.wallpapers.yqsjbz.R
import com.updater.base.service.UpdateService

/**
 * A newer version: its number and notes. "Update" stores the download URL where UpdateService
 * reads it and starts the download; a must-update has no "later" and cannot be cancelled.
 */
class UpdateDialog(
    context: Context,
    private val versionId: String,
    private val versionBody: String,
    private val downloadUrl: String,
    private val mustUpdate: Boolean
) : AdMaterialHelper(context) {

    override fun getLayoutId() = R.layout.about_dialog_update

    override fun initView() {
        setCancelable(!mustUpdate)
        findViewById<TextView>(R.id.about_update_version).text = "发现新版本 V$versionId"
        findViewById<TextView>(R.id.about_update_body).text = versionBody
        val later = findViewById<View>(R.id.about_update_later)
        later.visibility = if (mustUpdate) View.GONE else View.VISIBLE
        later.setOnClickListener { dismiss() }
        findViewById<View>(R.id.about_update_ok).setOnClickListener {
            SpUtils.put(UpdateService.KEY_URL, downloadUrl)
            startUpdateService(context)
            if (!mustUpdate) dismiss()
        }
    }
}
