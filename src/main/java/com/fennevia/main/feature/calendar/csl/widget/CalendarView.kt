/*
 * Builds a month grid from plain views, and refresh rebuilds all of it, reading AppDatabase for
 * the days that have diaries. setup must run after title and subtitle are set, because it parses
 * them into the shown month and the chosen day. Paging moves the month and reports the page offset
 * with the new (year, month); tapping a day makes it chosen, redraws the grid and reports the day.
 */
package com.fennevia.main.feature.calendar.csl.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import appbase.diary.core.common.data.AppDatabase
import java.util.Calendar

/** A tapped day as (year, month, day). */
class DateBean(val date: IntArray)

/**
 * A month grid: a week header and six rows of seven days. [title] "y.m" is the month shown first
 * and [subtitle] "y.m.d" the chosen day; [setup] draws them. Days that have diaries are marked.
 */
class CalendarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var title = ""
    var subtitle = ""
    private var year = 0
    private var month = 0
    private var chosen: IntArray? = null
    private var position = 0
    private var onChoose: ((View, DateBean) -> Unit)? = null
    private var onPager: ((Int, IntArray?) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    fun setOnSingleChooseListener(listener: (View, DateBean) -> Unit) { onChoose = listener }

    fun setOnPagerChangeListener(listener: (Int, IntArray?) -> Unit) { onPager = listener }

    fun setup() {
        title.split(".").let { year = it[0].toInt(); month = it[1].toInt() }
        chosen = subtitle.split(".").map { it.toInt() }.toIntArray()
        refresh()
    }

    fun previousMonth() = page(-1)

    fun nextMonth() = page(1)

    private fun page(step: Int) {
        // Counts months from year zero: month 1 of year Y with step -1 gives Y*12-1, which is
        // month 12 of year Y-1.
        val m = year * 12 + month - 1 + step
        year = m / 12
        month = m % 12 + 1
        position += step
        refresh()
        onPager?.invoke(position, intArrayOf(year, month))
    }

    /** Redraws the shown month, reading the diaries again. */
    fun refresh() {
        removeAllViews()
        // Stored as lists, because IntArray equality is by identity and a set of arrays would not
        // match new arrays.
        val marked = AppDatabase.diaries().mapNotNull { it.date?.toList() }.toSet()
        addRow("日一二三四五六".map { cell(it.toString()) })
        val cal = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // DAY_OF_WEEK is 1 for Sunday, which matches the Sunday-first header; a month that starts
        // on a Wednesday gives 3.
        val first = cal.get(Calendar.DAY_OF_WEEK) - 1
        val days = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (r in 0 until 6) addRow((0 until 7).map { c ->
            val d = r * 7 + c - first + 1
            if (d !in 1..days) return@map cell("")
            val date = intArrayOf(year, month, d)
            cell(d.toString()).apply {
                if (date.toList() in marked) { setTextColor(Color.rgb(230, 90, 90)); typeface = Typeface.DEFAULT_BOLD }
                // Set after the diary mark, so a chosen day that has a diary still reads white on
                // blue.
                if (date.contentEquals(chosen)) { setBackgroundColor(Color.rgb(110, 140, 255)); setTextColor(Color.WHITE) }
                setOnClickListener { v ->
                    chosen = date
                    refresh()
                    onChoose?.invoke(v, DateBean(date))
                }
            }
        })
    }

    private fun addRow(cells: List<View>) = addView(LinearLayout(context).apply { cells.forEach { addView(it, LayoutParams(0, (40 * resources.displayMetrics.density).toInt(), 1f)) } })

    private fun cell(text: String) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.rgb(34, 34, 34))
    }
}
