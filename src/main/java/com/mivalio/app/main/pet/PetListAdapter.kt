/*
 * Binds each PetData to a list row, showing the name (empty when null) and a rounded-corner image
 * requested at 80dp.
 */
package com.mivalio.app.main.pet

import common.tools.core.core.DensityUtil.dpToPx
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cs.wallpapers.app.R
import com.remote.data.model.PetData
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PetListAdapter : BaseQuickAdapter<PetData, BaseViewHolder>(
    R.layout.djqdm_uizwm_ottleuq
) {

    /**
     * Because holders are reused, the rounded-corner transformation is set again before every
     * image load.
     */
    override fun convert(holder: BaseViewHolder, item: PetData) {
        holder.setText(R.id.bhrav_ahimmzn_qnub_oxjihj, item.name ?: "")
        holder.getView<ImageLoadView>(R.id.iasif_ydei_dpha).setTransformation(
            RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)
        )
        holder.getView<ImageLoadView>(R.id.iasif_ydei_dpha).loadImage(item.pic, dpToPx(80f))
    }
}
