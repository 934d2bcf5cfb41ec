/*
 * Shows today's date on the diary tab in 年月日 form and opens CalendarActivity when the open control
 * is tapped.
 */
package com.fennevia.main.feature.calendar

import android.content.Intent
import android.widget.TextView
import app.util2.ClickBinder
import appbase.diary.core.common.data.util.date.currentDate
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseFragment

/** The diary tab: today's date and the way into the diary calendar. */
class Tab3Fragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_tab3

    override fun initViews() {
        val today = currentDate()
        // currentDate already adds 1 to Calendar's zero-based month, so March reads 3月 rather than
        // 2月.
        requireView().findViewById<TextView>(R.id.tab3_today).text = "${today[0]}年${today[1]}月${today[2]}日"
        ClickBinder.bind(requireView().findViewById(R.id.tab3_open)) {
            startActivity(Intent(requireContext(), CalendarActivity::class.java))
        }
    }
}
