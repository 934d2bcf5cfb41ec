/*
 * Lays out the wardrobe's categories in a three-column grid, where the span lookup gives each
 * header row all three spans. A tap stores the position, redraws every row and reports the item's
 * categoryType, the item, and whether it is a subcategory. Only subcategory cells show the
 * selection, in blue; headers stay bold on no background.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/**
 * The picker's category grid: headers (categoryType -1) take a whole row of 3, their
 * subcategories one cell each. A tap selects the row and reports (category, row, is a sub).
 */
class WardrobeAdapter(list: List<WardrobeItem>) :
    BaseQuickAdapter<WardrobeItem, BaseViewHolder>(R.layout.item_wardrobe_picker, list.toMutableList()) {

    /**
     * -1 means nothing is selected until the first tap.
     */
    private var selected = -1
    private var listener: ((Int, WardrobeItem, Boolean) -> Unit)? = null

    init {
        setGridSpanSizeLookup { _, _, position -> if (data[position].categoryType == -1) 3 else 1 }
        setOnItemClickListener { _, _, position ->
            val item = data[position]
            selected = position
            notifyDataSetChanged()
            // A header tap also moves selected, which clears the highlight from the subcategory
            // that was shown before.
            listener?.invoke(item.categoryType, item, item.categoryType != -1)
        }
    }

    fun setOnItemSelectedListener(l: (Int, WardrobeItem, Boolean) -> Unit) {
        listener = l
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeItem) {
        val header = item.categoryType == -1
        holder.getView<TextView>(R.id.wardrobe_picker_name).apply {
            text = item.showType
            typeface = if (header) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            isSelected = !header && holder.layoutPosition == selected
            setBackgroundColor(if (header) 0 else if (isSelected) 0xFF3D7EF0.toInt() else 0xFFF0F0F0.toInt())
        }
    }
}
