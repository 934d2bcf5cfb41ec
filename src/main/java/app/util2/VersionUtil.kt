package app.util2

import com.prisanex.app.main.MainApplication

/** The app's own version, from its package info. */
object VersionUtil {

    val versionName: String
        get() = MainApplication.CONTEXT.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }
}
