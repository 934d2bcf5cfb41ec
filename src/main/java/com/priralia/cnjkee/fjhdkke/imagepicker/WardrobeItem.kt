package com.priralia.cnjkee.fjhdkke.imagepicker

/**
 * One wardrobe record, stored as JSON by WardrobeRepository. A subcategory row is
 * (sub index, label, "", category) with its photos in wardrobes; a photo is
 * (running no., "", path, category, sub index). The other names are the callers' names for the
 * same slots (getters only, so Gson stores just the constructor fields).
 */
class WardrobeItem(
    val editType: Int = -1, val showType: String = "", val imageUrl: String = "",
    val categoryType: Int = -1, val parentId: Int = -1,
    var wardrobes: ArrayList<WardrobeItem> = ArrayList()
) {
    val id get() = editType
    val groupId get() = editType
    val itemId get() = editType
    val type get() = categoryType
    val typeId get() = categoryType
    val parentType get() = categoryType
    val category get() = categoryType
    val children get() = wardrobes
}

typealias WardrobeBean = WardrobeItem
