/*
 * Shows the picker's items by type. Type 1 cells load the image at path with Glide and show a
 * check on a translucent blue toggle when selected; type 2 cells keep their layout unchanged. Taps
 * on the camera and toggle views reach the adapter's child click listener.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.content.Context
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The picker grid: device images (type 1) with a select toggle, and the camera cell (type 2). */
class ImageAdapter(private val ctx: Context, data: MutableList<ExtraParam>) :
    BaseMultiItemQuickAdapter<ExtraParam, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.item_image_select)
        addItemType(2, R.layout.item_image_camera)
        addChildClickViewIds(R.id.image_select_camera, R.id.image_select_toggle)
    }

    override fun convert(holder: BaseViewHolder, item: ExtraParam) {
        if (item.itemType != 1) return
        Glide.with(ctx).load(item.path).placeholder(R.mipmap.vjfaxww_iumvt).into(holder.getView(R.id.image_select_image))
        // When the item is unselected, the toggle has an empty text and a background of 0, which
        // is fully transparent.
        holder.setText(R.id.image_select_toggle, if (item.isSelected) "✓" else "")
            .setBackgroundColor(R.id.image_select_toggle, if (item.isSelected) 0x803D7EF0.toInt() else 0)
    }
}
