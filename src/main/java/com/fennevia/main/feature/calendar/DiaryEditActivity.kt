/*
 * Edits one diary entry handed over as JSON. launcher.launch serializes the DiaryItem into the
 * intent and keeps the observer; initView decodes a copy and fills the date, the text and two
 * option rows. Saving copies the text back, stores the item through AppDatabase and tells the
 * observer "save". Weather and mood are stored as indexes into weatherOptions and moodOptions.
 */
package com.fennevia.main.feature.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ClickBinder
import appbase.diary.core.common.data.AppDatabase
import appbase.diary.core.common.data.DiaryItem
import appbase.diary.core.common.data.StatusObserver
import appbase.diary.core.common.data.moodOptions
import appbase.diary.core.common.data.weatherOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R
import com.google.gson.Gson
import com.prisanex.app.main.base.BaseActivity
import java.lang.ref.WeakReference

/** Writes a new diary of a day or edits one: text, weather and mood; saving tells the observer. */
class DiaryEditActivity : BaseActivity() {

    /**
     * Kept in the companion, so one Launcher serves every edit screen, and each launch replaces
     * the previous observer.
     */
    class Launcher {
        /**
         * Weak, so this object does not keep the observer alive; notify does nothing once the
         * observer has been collected.
         */
        private var observer: WeakReference<StatusObserver>? = null

        fun launch(activity: Activity, item: DiaryItem, observer: StatusObserver) {
            this.observer = WeakReference(observer)
            activity.startActivity(Intent(activity, DiaryEditActivity::class.java).putExtra(EXTRA, Gson().toJson(item)))
        }

        fun notify(status: String) = observer?.get()?.onStatusChanged(status)
    }

    companion object {
        private const val EXTRA = "diary"
        val launcher = Launcher()
    }

    private lateinit var item: DiaryItem

    override fun setLayoutId() = R.layout.activity_diary_edit

    override fun initView(savedInstanceState: Bundle?) {
        item = Gson().fromJson(intent.getStringExtra(EXTRA), DiaryItem::class.java)
        findViewById<TextView>(R.id.diary_edit_date).text = item.date!!.let { "${it[0]}年${it[1]}月${it[2]}日" }
        findViewById<EditText>(R.id.diary_edit_content).setText(item.content)
        options(R.id.diary_edit_weather, DiaryAdapter(), weatherOptions, { item.weather }) { item.weather = it }
        options(R.id.diary_edit_mood, DiaryIconAdapter(), moodOptions, { item.mood }) { item.mood = it }
        ClickBinder.bind(findViewById(R.id.diary_edit_back)) { finish() }
        ClickBinder.bind(findViewById(R.id.diary_edit_save)) {
            // The text reaches the item only on save. Back drops it, together with any weather or
            // mood change, because the item is a decoded copy.
            item.content = findViewById<EditText>(R.id.diary_edit_content).text.toString()
            AppDatabase.save(item)
            launcher.notify("save")
            finish()
        }
    }

    override fun initData() {}

    /** A row of options; the chosen one is shown selected after each layout and each tap. */
    private fun <T> options(id: Int, adapter: BaseQuickAdapter<T, BaseViewHolder>, list: List<T>, get: () -> Int, set: (Int) -> Unit) {
        val rv = findViewById<RecyclerView>(id)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv.adapter = adapter
        adapter.setList(list)
        // Only attached children are visited, so the global layout listener marks the rows again
        // as new views are laid out.
        val mark = { rv.children.forEach { it.isSelected = rv.getChildAdapterPosition(it) == get() } }
        rv.viewTreeObserver.addOnGlobalLayoutListener { mark() }
        // The tapped position is the option's index in the list.
        adapter.setOnItemClickListener { _, _, p -> set(p); mark() }
    }
}
