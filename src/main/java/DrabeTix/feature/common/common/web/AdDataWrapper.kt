package DrabeTix.feature.common.common.web

import android.content.Context
import android.content.Intent
import com.priralia.cnjkee.fjhdkke.agreement.AgreementActivity

object AdDataWrapper {
        /**
         * A null url or title is still put as an extra, and type defaults to 0.
         */
        fun open(context: Context, url: String?, title: String?, type: Int = 0) {
        val intent = Intent(context, AgreementActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        intent.putExtra("type", type)
        context.startActivity(intent)
    }
}
