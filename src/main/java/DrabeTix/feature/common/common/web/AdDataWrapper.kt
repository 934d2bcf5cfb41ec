/*
 * Starts AgreementActivity with a url, title and type, and groups the privacy-consent switch,
 * whose writes go through KernelTool and whose reads go through PrivacyManager.
 */
package DrabeTix.feature.common.common.web

import android.content.Context
import android.content.Intent
import app.data.network.privacy.PrivacyManager
import com.lorretec.kernel.KernelTool
import com.priralia.cnjkee.fjhdkke.agreement.AgreementActivity

object AdDataWrapper {
        /**
         * type defaults to 0. No FLAG_ACTIVITY_NEW_TASK is added, so callers pass an Activity
         * context.
         */
        fun open(context: Context, url: String?, title: String?, type: Int = 0) {
        val intent = Intent(context, AgreementActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }

    /** The user's privacy consent: the one flag, kept by the kernel's PrivacyManager. */
    object oaid {
        fun setAgree(agree: Boolean) = KernelTool.setAgree(agree)
        fun isAgree() = PrivacyManager.isCollectAllowed()
        /**
         * Same as calling setAgree(false).
         */
        fun clear() = KernelTool.setAgree(false)
    }

    fun isOaidEnabled() = oaid.isAgree()
}
