/*
 * Shows a month calendar with the diaries of one chosen day listed below it, along with banner and
 * native ads. initView sets up the click handlers and the list adapter, and initData fills the
 * calendar and loads the list. selectedDate starts at currentDate() and is shared state: the
 * calendar's day listener writes it, and refreshList, the add button and the editor launch read
 * it. Day taps and the StatusObserver callback both reload the list through refreshList.
 */
package com.fennevia.main.feature.calendar

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.loadNativeAd
import appbase.diary.core.common.data.AppDatabase
import appbase.diary.core.common.data.DiaryItem
import appbase.diary.core.common.data.StatusObserver
import appbase.diary.core.common.data.util.date.currentDate
import app.util2.BannerLoader
import app.util2.ClickBinder
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity
import com.fennevia.main.feature.calendar.csl.widget.CalendarView

class CalendarActivity : BaseActivity(), StatusObserver {

    private var adapter: DiaryListAdapter? = null
    /**
     * Holds the diaries last shown for selectedDate. List clicks index into it by adapter
     * position.
     */
    private var diaryList: List<DiaryItem>? = null
    /**
     * Holds year, month and day at indices 0 to 2. It is compared element by element against each
     * diary's date.
     */
    private var selectedDate: IntArray? = currentDate()
    override fun setLayoutId(): Int {
        return R.layout.activity_calendar
    }

    override fun initData() {
        // The header and the calendar title use only year and month, and the subtitle adds the
        // day. For example, [y, m, d] gives "y.m" and "y.m.d".
        findViewById<TextView>(R.id.pdwhpfp_dzax).text = "${selectedDate!![0]}年${selectedDate!![1]}月"
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).title = "${selectedDate!![0]}.${selectedDate!![1]}"
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).subtitle = "${selectedDate!![0]}.${selectedDate!![1]}.${selectedDate!![2]}"
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).setup()
        refreshList()
        // Choosing a single day replaces selectedDate and reloads the list. The add button and
        // list clicks then act on that day.
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).setOnSingleChooseListener { view, dateBean ->
            selectedDate = dateBean.date
            refreshList()
        }
        // Paging only relabels the header. selectedDate and the list stay on the last chosen day.
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).setOnPagerChangeListener { position, yearMonth ->
            Log.e("position", position.toString())
            findViewById<TextView>(R.id.pdwhpfp_dzax).text = "${yearMonth!![0]}年${yearMonth[1]}月"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        BannerLoader.load(this, findViewById(R.id.ybps_zfdgif_twmh))
        BannerLoader.setEnabled(this, false)
        findViewById<ImageView>(R.id.qwzio_tplva).setOnClickListener {
            finish()
        }
        ClickBinder.bind(findViewById(R.id.kigcnzu_jcpwi_mijnv), object : ClickBinder.Listener {
            override fun onClick() {
                findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).previousMonth()
            }
        })
        ClickBinder.bind(findViewById(R.id.rtmjad_fobl), object : ClickBinder.Listener {
            override fun onClick() {
                findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).nextMonth()
            }
        })
        ClickBinder.bind(findViewById(R.id.navfjhx_ccyaf_cizt), object : ClickBinder.Listener {
            override fun onClick() {
                // With five or more diaries already listed for the day, the toast shows and no
                // editor opens. A null list lets the launch go ahead.
                if (diaryList != null && diaryList!!.size >= 5) {
                    Toast.makeText(this@CalendarActivity, "同一天内，最多可写5篇日记", Toast.LENGTH_SHORT).show()
                    return
                }
                // Opens the editor on a new DiaryItem carrying selectedDate and passes this
                // activity as the StatusObserver.
                DiaryEditActivity.launcher.launch(this@CalendarActivity, DiaryItem(date = selectedDate), this@CalendarActivity)
            }
        })
        // The layout manager refuses vertical scrolling, so the list never scrolls by itself.
        findViewById<RecyclerView>(R.id.sjhwagc_djyyd_fmeok).layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        adapter = DiaryListAdapter()
        findViewById<RecyclerView>(R.id.sjhwagc_djyyd_fmeok).adapter = adapter
        // The position indexes diaryList, which refreshList hands to the adapter as its data, so
        // the row opens the matching diary.
        adapter?.setOnItemClickListener { adapter, view, position ->
            DiaryEditActivity.launcher.launch(this, diaryList!![position], this)
        }
        adapter?.setEmptyView(R.layout.data_empty_layout)
        loadNativeAd(this, findViewById(R.id.enfpo_pluk_krxc))
    }

    override fun onResume() {
        super.onResume()
    }


    private fun refreshList() {
        // keep only the diaries written on the selected day
        val list = AppDatabase.diaries().filter {
            // contentEquals compares the arrays by value, not by reference, so equal dates from
            // separate arrays still match.
            it.date.contentEquals(selectedDate!!)
        }
        diaryList = list
        findViewById<RecyclerView>(R.id.sjhwagc_djyyd_fmeok).isVisible = true
        // An empty match list leaves the adapter with no rows, so the empty view set in initView
        // shows.
        adapter?.setNewData(diaryList as MutableList<DiaryItem>)
    }

    /**
     * Reloads the chosen day's diaries and also tells the calendar to refresh.
     */
    override fun onStatusChanged(status: String) {
        refreshList()
        findViewById<CalendarView>(R.id.hhmbk_aynpf_ddsjxhx).refresh()
    }

}
