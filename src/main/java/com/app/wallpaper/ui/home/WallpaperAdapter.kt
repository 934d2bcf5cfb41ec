/*
 * Turns a list of image address strings into grid cells. For each cell, convert loads the string
 * into the cell's image with a CornerTransform(8) applied, resets the container's margins, and
 * wires a tap on the image to the single listener the adapter holds. That listener receives the
 * string at the cell's current adapter position.
 */
package com.app.wallpaper.ui.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.yqsjbz.R
import common.graphics.core.core.core.CornerTransform
import common.image.core.ImageLoader
import common.tools.core.core.DensityUtil
import app.util2.ClickBinder

class WallpaperAdapter : 
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.awaoon_xbkb_yambiilba) {

    /**
     * Null until setItemClickListener is called; a tap with no listener set does nothing because
     * of the null-safe invoke.
     */
    private var itemClickListener: ((String) -> Unit)? = null

    fun setItemClickListener(listener: ((String) -> Unit)?) {
        itemClickListener = listener
    }

    fun getItemClickListener(): ((String) -> Unit)? = itemClickListener

    override fun convert(holder: BaseViewHolder, item: String) {
        val wallpaperImageView = holder.getView<ImageView>(R.id.vpoi_ywphtym)
        val request = ImageLoader.with()
            .load(item)
        request.transform(CornerTransform(8))
        request.into(wallpaperImageView)

        val containerView = holder.getView<View>(R.id.ujwcj)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The margins are dp values converted to pixels: 5 on the left and right, 10 on top and 0
        // at the bottom, so the gap between rows comes from each cell's top margin.
        params.setMargins(
            DensityUtil.dpToPx(5.0f),
            DensityUtil.dpToPx(10.0f),
            DensityUtil.dpToPx(5.0f),
            DensityUtil.dpToPx(0.0f)
        )
        containerView.layoutParams = params

        ClickBinder.bind(wallpaperImageView, object : ClickBinder.Listener {
            override fun onClick() {
                // The item is looked up when the tap happens, using the holder's current position,
                // not the string passed to this bind.
                getItemClickListener()?.invoke(getItem(holder.adapterPosition))
            }
        })
    }
}
