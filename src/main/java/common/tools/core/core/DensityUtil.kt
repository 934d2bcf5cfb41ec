/*
 * Converts dp to pixels, rounded to nearest: at density 1.5, 10dp gives 15.5 and truncates to 15.
 */
package common.tools.core.core

import com.prisanex.app.main.MainApplication

object DensityUtil {

    fun dpToPx(dp: Float): Int = (dp * MainApplication.CONTEXT.resources.displayMetrics.density + 0.5f).toInt()
}
