package com.priralia.cnjkee.fjhdkke.imagepicker

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R

/** The strip of selected images; each one's delete reports its position. */
class SelectionHelper : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_selected_image) {

    interface ActivityNavigator {
        fun delete(position: Int)
    }

    private var deleteListener: ActivityNavigator? = null

    init {
        addChildClickViewIds(R.id.selected_image_delete)
        setOnItemChildClickListener { _, _, position -> deleteListener?.delete(position) }
    }

    fun setDeleteListener(listener: ActivityNavigator) {
        deleteListener = listener
    }

    /** Copies the paths (setList), since the caller hands over the same list each time. */
    fun updateSelectedPaths(paths: List<String>) = setList(paths)

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).placeholder(R.mipmap.vjfaxww_iumvt).into(holder.getView(R.id.selected_image))
    }
}
