package lib.view.ext

import android.content.res.ColorStateList
import android.view.View

/** Tints a view's background (the feedback type options: the chosen one red, the others white). */
object DownloadDbHelper {

    fun tintBackground(view: View, color: Int) {
        view.backgroundTintList = ColorStateList.valueOf(color)
    }
}
