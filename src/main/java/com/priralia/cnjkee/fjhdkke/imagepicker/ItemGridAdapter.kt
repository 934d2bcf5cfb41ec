/*
 * Shows each saved wardrobe photo from its imageUrl, using the same placeholder while loading and
 * on failure, and turns a row tap into a call with the position and its item.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The wardrobe's grid of saved photos; a tap reports the photo. */
class ItemGridAdapter : BaseQuickAdapter<WardrobeBean, BaseViewHolder>(R.layout.item_wardrobe_grid) {

    private var onItemSelected: ((Int, WardrobeBean) -> Unit)? = null

    init {
        // Registered once in init; a listener set later is still reached, since the field is read
        // when the tap happens.
        setOnItemClickListener { _, _, position -> onItemSelected?.invoke(position, data[position]) }
    }

    fun setOnItemSelected(listener: (Int, WardrobeBean) -> Unit) {
        onItemSelected = listener
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeBean) {
        Glide.with(context).load(item.imageUrl).placeholder(R.mipmap.vjfaxww_iumvt)
            .error(R.mipmap.vjfaxww_iumvt).into(holder.getView(R.id.wardrobe_grid_image))
    }
}
