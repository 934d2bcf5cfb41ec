/*
 * Lists wardrobe subcategories by label and highlights one. selectPosition stores the position,
 * redraws every row and reports that row's type and id to the listener.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The wardrobe's subcategory list; the selected position stays across new lists. */
class CategoryAdapter : BaseQuickAdapter<WardrobeBean, BaseViewHolder>(R.layout.item_wardrobe_category) {

    var selected = 0
    private var onCategorySelected: ((Int, Int) -> Unit)? = null

    fun setOnCategorySelected(listener: (Int, Int) -> Unit) {
        onCategorySelected = listener
    }

    fun selectPosition(position: Int) {
        selected = position
        notifyDataSetChanged()
        // Passes type and then id, that is categoryType and editType; a position out of range
        // throws before the listener runs.
        onCategorySelected?.invoke(data[position].type, data[position].id)
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeBean) {
        holder.setText(R.id.wardrobe_category_name, item.showType)
        holder.itemView.isSelected = holder.layoutPosition == selected
    }
}
