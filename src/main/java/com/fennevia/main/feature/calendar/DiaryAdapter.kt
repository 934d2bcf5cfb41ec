/*
 * Binds each WeatherOption to an item_weather row, putting its value in the text view and its icon
 * in the image view. The class holds weather options, not diaries.
 */
package com.fennevia.main.feature.calendar

import appbase.diary.core.common.data.WeatherOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

class DiaryAdapter : BaseQuickAdapter<WeatherOption, BaseViewHolder>(R.layout.item_weather) {

    override fun convert(holder: BaseViewHolder, item: WeatherOption) {
        holder.setText(R.id.pdwhpfp_dzax, item.value)
        holder.setImageResource(R.id.rwmdb_obkfylq_ekgry, item.icon)
    }
}
