package com.priralia.cnjkee.fjhdkke.imagepicker

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A device image in the picker grid (view type 1), with its selection state. */
class ExtraParam(val path: String, override val itemType: Int) : MultiItemEntity {
    var isSelected = false
}
