/*
 * Binds each MoodOption to the same item_weather row layout, showing its value as text and its
 * icon as the image resource.
 */
package com.fennevia.main.feature.calendar

import appbase.diary.core.common.data.MoodOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

class DiaryIconAdapter : BaseQuickAdapter<MoodOption, BaseViewHolder>(R.layout.item_weather) {

    override fun convert(holder: BaseViewHolder, item: MoodOption) {
        holder.setText(R.id.pdwhpfp_dzax, item.value)
        holder.setImageResource(R.id.rwmdb_obkfylq_ekgry, item.icon)
    }
}
