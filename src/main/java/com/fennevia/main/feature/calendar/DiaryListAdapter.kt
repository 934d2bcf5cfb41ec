/*
 * Fills a diary row: weather and mood are indexes into weatherOptions and moodOptions, whose icons
 * are shown, and the text is shown as written.
 */
package com.fennevia.main.feature.calendar

import appbase.diary.core.common.data.DiaryItem
import appbase.diary.core.common.data.moodOptions
import appbase.diary.core.common.data.weatherOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The diaries of one day: weather and mood icons and the text. */
class DiaryListAdapter : BaseQuickAdapter<DiaryItem, BaseViewHolder>(R.layout.item_diary) {

    override fun convert(holder: BaseViewHolder, item: DiaryItem) {
        // An index outside the option list throws here.
        holder.setImageResource(R.id.diary_item_weather, weatherOptions[item.weather].icon)
        holder.setImageResource(R.id.diary_item_mood, moodOptions[item.mood].icon)
        holder.setText(R.id.diary_item_content, item.content)
    }
}
