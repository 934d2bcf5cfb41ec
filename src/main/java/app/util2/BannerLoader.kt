package app.util2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

/**
 * The banner place of a screen. The ad layer has no banner format, so the place is filled with the
 * native ad; setEnabled shows or hides it.
 */
object BannerLoader {

    private val containers = WeakHashMap<Activity, ViewGroup>()

    fun load(activity: Activity, container: ViewGroup) {
        containers[activity] = container
        activity.loadNativeAd(container)
    }

    fun setEnabled(activity: Activity, enabled: Boolean) {
        containers[activity]?.visibility = if (enabled) View.VISIBLE else View.GONE
    }
}

/** The non-extension form of [Activity.loadNativeAd]. */
@JvmName("loadNativeAdFor")
fun loadNativeAd(activity: Activity, view: ViewGroup, type: Int = 0) = activity.loadNativeAd(view, type)
