/*
 * A dialog for picking one of six bundled images from a three-column grid, with a native ad loaded
 * into a frame below. initView binds imageList to an ImageAdapter and sends item clicks to
 * onItemClick. onItemClick passes the matching ImageItem to the listener and closes the dialog.
 * The close icon only dismisses. A listener has to be set with setListener before a pick is
 * reported; with none set, a pick just closes the dialog.
 */
package DrabeTix.ui.core.core.dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cs.wallpapers.yqsjbz.R
import com.base.ui.main.adapter.ImageAdapter

import app.dialog.AdMaterialHelper
import app.util2.loadNativeAd

class ImagePickerDialog(activity: Activity) : AdMaterialHelper(activity) {
    private val activity = activity
    private var adapter: ImageAdapter? = null
    /**
     * This public list is handed to the adapter as is. Adapter positions therefore index straight
     * into it.
     */
    val imageList = arrayListOf(
        ImageItem(R.mipmap.rest_pick_1),
        ImageItem(R.mipmap.rest_pick_2),
        ImageItem(R.mipmap.rest_pick_3),
        ImageItem(R.mipmap.rest_pick_4),
        ImageItem(R.mipmap.rest_pick_5),
        ImageItem(R.mipmap.rest_pick_6)
    )

    private var listener: ActivityNavigator? = null

    interface ActivityNavigator {
        fun onImageSelected(image:ImageItem)
    }

    override fun getLayoutId(): Int = R.layout.rest_dialog_image_picker
    override fun getWidthRatio(): Float = 0.8f

    override fun initView() {
        findViewById<ImageView>(R.id.hqfy_huqbu_bnutf).setOnClickListener { onCancelClick() }
        // The grid has 3 columns, so the six images fill two rows.
        findViewById<RecyclerView>(R.id.cecvha_jarpxpu_hfdqxx).layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false)
        adapter = ImageAdapter().apply {
            findViewById<RecyclerView>(R.id.cecvha_jarpxpu_hfdqxx).adapter = this
            // Adding or removing entries in imageList changes the grid and the valid click
            // positions together.
            setNewInstance(imageList)
            setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }
        }
        loadNativeAd(activity, findViewById<FrameLayout>(R.id.enfpo_pluk_krxc),1)

    }

    fun setListener(listener: ActivityNavigator) {
        this.listener = listener
    }

    override fun getCustomView(): Void? = null
    override fun getFooterView(): Void? = null

    private fun onItemClick(position: Int) {
        // The position comes from the adapter showing imageList, so for example a tap on the
        // fourth cell gives 3 and passes rest_pick_4.
        listener?.onImageSelected(imageList[position])
        dismiss()
    }

    private fun onCancelClick() {
        dismiss()
    }


}
