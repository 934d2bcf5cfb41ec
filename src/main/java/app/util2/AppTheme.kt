/*
 * Reads the saved theme style from MMKV, falling back to AppTheme.
 */
package app.util2

import com.cs.wallpapers.yqsjbz.R
import com.tencent.mmkv.MMKV

private val gson by lazy(GsonProvider)

fun getTheme(): Int {
    return MMKV.defaultMMKV().getInt("theme", R.style.AppTheme)
}
