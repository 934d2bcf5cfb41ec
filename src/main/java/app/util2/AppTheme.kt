package app.util2

import com.tencent.mmkv.MMKV

private val gson by lazy(GsonProvider)

fun getTheme(): Int {
    val isBottom = MMKV.defaultMMKV().getInt("theme", 2131755761)
    // Falls back to the given default resource when no "theme" value was ever stored.
    return isBottom
}
