package app.util2

import android.content.Context
import android.content.pm.PackageManager

/** The build's channel: the manifest's UMENG_CHANNEL meta-data, "" when it is missing. */
object ChannelUtil {

    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
