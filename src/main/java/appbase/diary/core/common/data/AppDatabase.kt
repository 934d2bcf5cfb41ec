package appbase.diary.core.common.data

import androidx.annotation.DrawableRes
import app.util2.SpUtils
import com.cs.wallpapers.yqsjbz.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** One diary: the day [date] as (year, month, day), its text, and weather and mood as indexes into the option lists. */
class DiaryItem(var id: Long = 0, var date: IntArray? = null, var content: String = "", var weather: Int = 0, var mood: Int = 0)

/** Told by the diary editor after it changed the store. */
fun interface StatusObserver {
    fun onStatusChanged(status: String)
}

class WeatherOption(val value: String, @DrawableRes val icon: Int)

class MoodOption(val value: String, @DrawableRes val icon: Int)

val weatherOptions = listOf(
    WeatherOption("晴", R.mipmap.diary_weather_sunny), WeatherOption("多云", R.mipmap.diary_weather_cloudy),
    WeatherOption("雨", R.mipmap.diary_weather_rain), WeatherOption("雪", R.mipmap.diary_weather_snow)
)

val moodOptions = listOf(
    MoodOption("开心", R.mipmap.diary_mood_happy), MoodOption("平静", R.mipmap.diary_mood_calm),
    MoodOption("难过", R.mipmap.diary_mood_sad), MoodOption("生气", R.mipmap.diary_mood_angry)
)

/** The diaries, kept as one JSON list in the app's store. */
object AppDatabase {

    private const val KEY = "diary"

    fun diaries(): List<DiaryItem> =
        Gson().fromJson<List<DiaryItem>>(SpUtils.getString(KEY), object : TypeToken<List<DiaryItem>>() {}.type) ?: emptyList()

    /** A new diary (id 0) gets an id and is appended; an existing one replaces the diary of its id. */
    fun save(item: DiaryItem) {
        val list = diaries().toMutableList()
        if (item.id == 0L) {
            item.id = (list.maxOfOrNull { it.id } ?: 0) + 1
            list.add(item)
        } else {
            list[list.indexOfFirst { it.id == item.id }] = item
        }
        SpUtils.putString(KEY, Gson().toJson(list))
    }
}
