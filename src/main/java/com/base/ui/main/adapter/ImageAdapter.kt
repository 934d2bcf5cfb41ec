/*
 * Binds each ImageItem in the picker grid to its cell by showing the item's drawable resource,
 * resId, in the cell's image view.
 */
package com.base.ui.main.adapter

import DrabeTix.ui.core.core.dialog.ImageItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The picker's grid: one image per cell. */
class ImageAdapter : BaseQuickAdapter<ImageItem, BaseViewHolder>(R.layout.rest_item_pick_image) {
    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        holder.setImageResource(R.id.rest_pick_image, item.resId)
    }
}
