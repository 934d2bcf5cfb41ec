package app.util2

import com.prisanex.app.main.MainApplication

/** The app's own version, from its package info. */
object VersionUtil {

    val versionName: String
        get() = MainApplication.CONTEXT.run { packageManager.getPackageInfo(packageName, 0).versionName ?: "" }

    /** Whether remote is above local, dotted part by part as numbers ("1.10" > "1.9"; a missing part is 0). */
    fun isNewer(local: String, remote: String): Boolean {
        val l = local.split('.')
        val r = remote.split('.')
        for (i in 0 until maxOf(l.size, r.size)) {
            val a = l.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = r.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return b > a
        }
        return false
    }
}
