package app.util.common.tools

import android.content.res.Resources

/** Dips to whole pixels on the device's density. */
fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
