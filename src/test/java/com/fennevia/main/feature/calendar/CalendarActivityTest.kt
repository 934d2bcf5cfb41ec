/*
 * Robolectric tests exercise the diary calendar: opening it from the diary tab, month navigation,
 * listing a day's diaries, and writing or editing through the editor activity. They also cover the
 * per-day limit. Diaries are saved straight into `AppDatabase` or written through the editor. The
 * calendar's list is read back after idling the main looper, so that posted work has run. Every
 * date comes from `currentDate()` as year, month and day, so the chosen days stay inside the
 * current month.
 */
package com.fennevia.main.feature.calendar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appbase.diary.core.common.data.AppDatabase
import appbase.diary.core.common.data.DiaryItem
import appbase.diary.core.common.data.moodOptions
import appbase.diary.core.common.data.util.date.currentDate
import appbase.diary.core.common.data.weatherOptions
import com.cs.wallpapers.yqsjbz.R
import com.fennevia.main.feature.calendar.csl.widget.CalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
// The screens load their ads through the kernel, which the main process starts.
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class CalendarActivityTest {

    /**
     * Taken once per test instance; indices 0, 1 and 2 serve as year, month and day throughout.
     */
    private val today = currentDate()

    /**
     * `visible()` attaches the window so the RecyclerView lays out child views for `shown()` to
     * read, and the idle lets work posted during setup run.
     */
    private fun open(intent: Intent? = null) =
        Robolectric.buildActivity(CalendarActivity::class.java, intent).setup().visible().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun CalendarActivity.header() = findViewById<TextView>(R.id.pdwhpfp_dzax).text.toString()

    private fun CalendarActivity.list() = findViewById<RecyclerView>(R.id.sjhwagc_djyyd_fmeok)

    /** The texts the day list shows: the diaries, or the empty view's text. */
    private fun CalendarActivity.shown(): List<String> {
        // Idling first lets a pending list update reach the visible children.
        idle()
        val rv = list()
        // A child with `diary_item_content` is a diary row; any other child is taken as the empty
        // view, and its first child is read as a TextView, so an empty day gives one entry.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.map {
            (it.findViewById(R.id.diary_item_content) ?: (it as ViewGroup).getChildAt(0) as TextView).text.toString()
        }
    }

    private fun CalendarActivity.tapDay(day: Int) {
        // A depth-first search returns the first TextView, in child order, whose text is exactly
        // the day number.
        fun find(v: View): View? = if (v is TextView && v.text == day.toString()) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The `!!` fails the test when no cell shows that number.
        find(findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx))!!.performClick()
        idle()
    }

    private fun CalendarActivity.nextStarted() = shadowOf(this).nextStartedActivity

    /**
     * Saves straight to the database in the current year and month, without the UI.
     */
    private fun diary(day: Int, text: String) = AppDatabase.save(DiaryItem(date = intArrayOf(today[0], today[1], day), content = text))

    @Test
    fun diaryTabOpensTheCalendarOnToday() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, Tab3Fragment()).commitNow()
        host.findViewById<View>(R.id.tab3_open).performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(CalendarActivity::class.java.name, started.component!!.className)
        // The intent the tab started opens a real calendar, which must show the current month.
        assertEquals("${today[0]}年${today[1]}月", open(started).header())
    }

    @Test
    fun previousAndNextMonthRelabelTheHeaderAcrossTheYear() {
        val calendar = open()
        calendar.findViewById<View>(R.id.kigcnzu_jcpwi_mijnv).performClick()
        // Going back from month 1 lands on December of the year before; from any other month it
        // lands on month minus one of the same year.
        val prev = if (today[1] == 1) "${today[0] - 1}年12月" else "${today[0]}年${today[1] - 1}月"
        assertEquals(prev, calendar.header())
        // From the previous month, 14 minus today's month clicks reach January of next year; for
        // month 5 that is 9 clicks from April.
        repeat(13 - today[1] + 1) { calendar.findViewById<View>(R.id.rtmjad_fobl).performClick() }
        assertEquals("${today[0] + 1}年1月", calendar.header())
    }

    @Test
    fun tappingADayListsItsDiariesOrTheEmptyView() {
        // The diary day must differ from today, because the calendar first shows today's empty
        // list; on day 1 this picks days 2 and 3, otherwise days 1 and 2.
        val (withDiary, without) = if (today[2] == 1) 2 to 3 else 1 to 2
        diary(withDiary, "公园散步")
        val calendar = open()
        assertEquals(listOf("这一天还没有日记"), calendar.shown())
        calendar.tapDay(withDiary)
        assertEquals(listOf("公园散步"), calendar.shown())
        calendar.tapDay(without)
        assertEquals(listOf("这一天还没有日记"), calendar.shown())
    }

    @Test
    fun writtenDiaryShowsInTheDayAndStaysAfterARestart() {
        val calendar = open()
        calendar.findViewById<View>(R.id.navfjhx_ccyaf_cizt).performClick()
        // The editor is built from the intent the calendar started, and the saved date below must
        // equal today.
        val editor = Robolectric.buildActivity(DiaryEditActivity::class.java, calendar.nextStarted()).setup().visible().get()
        idle()
        editor.findViewById<EditText>(R.id.diary_edit_content).setText("下雨了，心情不好")
        // Index 2 of each option list is stored as an index, and the assertion below maps it back
        // through `weatherOptions` and `moodOptions`.
        editor.findViewById<RecyclerView>(R.id.diary_edit_weather).getChildAt(2).performClick()
        editor.findViewById<RecyclerView>(R.id.diary_edit_mood).getChildAt(2).performClick()
        editor.findViewById<View>(R.id.diary_edit_save).performClick()
        assertEquals(true, editor.isFinishing)
        // The open calendar must show the new diary without being rebuilt.
        assertEquals(listOf("下雨了，心情不好"), calendar.shown())
        val saved = AppDatabase.diaries().single()
        assertEquals(listOf("雨", "难过"), listOf(weatherOptions[saved.weather].value, moodOptions[saved.mood].value))
        assertEquals(today.toList(), saved.date!!.toList())

        // A second calendar instance reads the same stored diary.
        assertEquals(listOf("下雨了，心情不好"), open().shown())
    }

    @Test
    fun aSixthDiaryOnOneDayIsRefusedButAnotherDayIsOpen() {
        // Five diaries on today reach the limit, so the write button only shows the toast and
        // starts nothing.
        repeat(5) { diary(today[2], "第${it}篇") }
        val calendar = open()
        calendar.findViewById<View>(R.id.navfjhx_ccyaf_cizt).performClick()
        assertEquals("同一天内，最多可写5篇日记", ShadowToast.getTextOfLatestToast())
        assertNull(calendar.nextStarted())

        // Another day in the month still accepts a new diary.
        calendar.tapDay(if (today[2] == 1) 2 else 1)
        calendar.findViewById<View>(R.id.navfjhx_ccyaf_cizt).performClick()
        assertEquals(DiaryEditActivity::class.java.name, calendar.nextStarted().component!!.className)
    }

    @Test
    fun tappingADiaryOpensItForEditing() {
        diary(today[2], "初稿")
        val calendar = open()
        // The first row is today's only diary; tapping it starts the editor for that entry.
        calendar.list().getChildAt(0).performClick()
        val editor = Robolectric.buildActivity(DiaryEditActivity::class.java, calendar.nextStarted()).setup().get()
        val content = editor.findViewById<EditText>(R.id.diary_edit_content)
        assertEquals("初稿", content.text.toString())
        content.setText("改稿")
        editor.findViewById<View>(R.id.diary_edit_save).performClick()
        assertEquals(listOf("改稿"), calendar.shown())
        // Saving an edited diary replaces it rather than adding a second one.
        assertEquals(1, AppDatabase.diaries().size)
    }
}
