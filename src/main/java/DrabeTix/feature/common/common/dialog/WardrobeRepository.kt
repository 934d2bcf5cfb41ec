/*
 * Keeps a list of WardrobeItem as one Gson JSON string under the "wardrobe" key in SpUtils. Each
 * change reads the whole list, edits it in memory and writes all of it back.
 */
package DrabeTix.feature.common.common.dialog

import android.text.TextUtils
import com.priralia.cnjkee.fjhdkke.imagepicker.WardrobeItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.util2.SpUtils

object WardrobeRepository {

    @JvmStatic
    fun loadWardrobe(): ArrayList<WardrobeItem> {
        val json = SpUtils.getString("wardrobe")
        // A missing value, or the blank value that writeList stores for an empty list, gives a new
        // empty list.
        if (TextUtils.isEmpty(json)) {
            return ArrayList<WardrobeItem>()
        }

        val type = object : TypeToken<List<WardrobeItem>>() {}.type
        return Gson().fromJson<ArrayList<WardrobeItem>>(json, type)
    }

    fun addItem(item: WardrobeItem) {
        val list = loadWardrobe()

        // Drop every stored entry with the same id and category before adding the new one
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val existing = iterator.next()
            // Example: with A(id 1, x) and B(id 1, y) stored, adding C(id 1, x) leaves [B, C], so
            // a replaced item moves to the end.
            if (existing.itemId == item.itemId && existing.category == item.category) {
                iterator.remove()
            }
        }

        list.add(item)
        writeList(list)
    }

    fun writeList(list: List<WardrobeItem?>) {
        if (list.isEmpty()) {
            SpUtils.putString("wardrobe", "")
        } else {
            SpUtils.putString("wardrobe", Gson().toJson(list))
        }
    }
}
