/*
 * Lets the user pick up to 50 device images and passes their paths to WardrobePickerActivity.
 * loadImages fills imageItems from MediaStore for the four-column grid. selectedPaths, kept in tap
 * order, feeds the horizontal strip that SelectionHelper drives. The grid's toggle handler and the
 * strip's delete listener both change these two shared lists and keep them in step. Next waits 1.2
 * seconds in a coroutine, then opens the next screen with the paths and closes this one, and
 * onDestroy cancels that wait.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.BannerLoader
import app.util2.ClickBinder
import app.util2.cameraPermissions
import app.util2.checkPermission
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util2.ToastUtils

class ImageSelectActivity : BaseActivity() {

    /**
     * Adapter for the strip of chosen images; it is handed the current selectedPaths after every
     * add or removal.
     */
    private var selectionHelper: SelectionHelper = SelectionHelper()
    /**
     * Grid rows, rebuilt on each load; an entry's isSelected must match whether its path is in
     * selectedPaths.
     */
    private val imageItems = mutableListOf<ExtraParam>()
    /**
     * Chosen paths in tap order; index i here is position i in the strip, which the delete
     * listener relies on.
     */
    private val selectedPaths = arrayListOf<String>()
    private var adapter: ImageAdapter? = null
    /** The pending move to the next screen; a second tap while it waits starts no other. */
    private var nextJob: Job? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_image_select
    }

    override fun initView(savedInstanceState: Bundle?) {
        val bannerContainer = findViewById<RelativeLayout>(R.id.cbjkg_egvle)
        BannerLoader.load(this, bannerContainer)

        val gridLayout = GridLayoutManager(this, 4)
        gridLayout.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.lrjwhgs_trjyldg_ylrux).layoutManager = gridLayout
        // Animators are off on both lists, so the frequent notify calls redraw rows without change
        // animations.
        findViewById<RecyclerView>(R.id.lrjwhgs_trjyldg_ylrux).itemAnimator = null

        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.umlucd_pjlqnl).layoutManager = manager
        findViewById<RecyclerView>(R.id.umlucd_pjlqnl).itemAnimator = null
        findViewById<RecyclerView>(R.id.umlucd_pjlqnl).adapter = selectionHelper

        reloadImages()

        val ivBack = findViewById<ImageView>(R.id.dhgskh_rgedbr)
        ClickBinder.bind(ivBack, object : ClickBinder.Listener {
            override fun onClick() {
                finish()
            }
        })

        val btnNext = findViewById<TextView>(R.id.bqfua_qihs_jdyh)
        ClickBinder.bind(btnNext, object : ClickBinder.Listener {
            override fun onClick() {
                // Exactly 50 paths still pass; 51 shows a toast and starts nothing.
                if (selectedPaths.size > 50) {
                    ToastUtils.show("图片不能超过50张")
                } else if (nextJob?.isActive != true) {
                    nextJob = GlobalScope.launch {
                        delay(1200)
                        startActivity(Intent(this@ImageSelectActivity, WardrobePickerActivity::class.java).apply {
                            putStringArrayListExtra("imageUriList", selectedPaths)
                        })
                        finish()
                    }
                }
            }
        })

        selectionHelper.setDeleteListener(object : SelectionHelper.ActivityNavigator {
            override fun delete(position: Int) {
                // The grid item is looked up through selectedPaths[position] before removeAt,
                // because removing first would shift the list and match the wrong path.
                imageItems.findLast { it.path == selectedPaths[position] }!!.isSelected = false
                adapter!!.notifyDataSetChanged()
                selectedPaths.removeAt(position)
                selectionHelper.updateSelectedPaths(selectedPaths)
                findViewById<TextView>(R.id.tkdeown_bwjylh).text = selectedPaths.size.toString()
            }
        })
    }

    // Items of view type 2 fill the whole grid row.
    private fun spanSizeFor(layoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
        // With the grid's 4 columns, type 1 takes one cell, so four such items share a row.
        return when (viewType) {
            1 -> 1
            2 -> 4
            else -> 1
        }
    }

    override fun initData() {
        adapter = ImageAdapter(this, imageItems)
        adapter?.setGridSpanSizeLookup(this::spanSizeFor)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as ExtraParam
            when (view.id) {
                R.id.image_select_camera -> {
                    checkPermission(cameraPermissions, 1) {
                        refresh()
                    }
                }

                R.id.image_select_toggle -> {
                    // Selecting appends to the end of selectedPaths, and unselecting removes that
                    // path wherever it sits, so the strip always shows tap order.
                    item.isSelected = !item.isSelected
                    if (item.isSelected) {
                        selectedPaths.add(item.path)
                    } else {
                        selectedPaths.remove(item.path)
                    }
                    this@ImageSelectActivity.adapter?.notifyItemChanged(position)
                    selectionHelper.updateSelectedPaths(selectedPaths)

                    // The strip scrolls to its last index, so with 3 chosen it moves to position
                    // 2. Next is enabled only while at least one path is chosen.
                    if (selectedPaths.size > 0) {
                        findViewById<RecyclerView>(R.id.umlucd_pjlqnl).smoothScrollToPosition(selectedPaths.size - 1)
                        findViewById<TextView>(R.id.bqfua_qihs_jdyh).isEnabled = true
                    } else {
                        findViewById<TextView>(R.id.bqfua_qihs_jdyh).isEnabled = false
                    }
                    findViewById<TextView>(R.id.tkdeown_bwjylh).text = selectedPaths.size.toString()
                }
            }
        }
        adapter?.setList(imageItems)
        findViewById<RecyclerView>(R.id.lrjwhgs_trjyldg_ylrux).adapter = adapter
    }



    fun refresh() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes must match for this screen to close as well; any other result leaves it open.
        if (requestCode == 7008) {
            if (resultCode == 7009) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        nextJob?.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloading on return picks up images added while away; selections survive because
        // selectedPaths is not cleared.
        reloadImages()
    }

    fun reloadImages() {
        loadImages(this@ImageSelectActivity)
    }

    @SuppressLint("Recycle")
    fun loadImages(context: Context): List<String>? {
        // On a null or empty cursor this returns null with the list cleared and the adapter
        // notified.
        imageItems.clear()
        val allImages = arrayListOf<String>()
        val imageUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver = context.contentResolver
        // A null projection returns every column; only the DATA column is read below.
        val c: Cursor? = contentResolver.query(imageUri, null, null, null, null)
        if (c == null || c.count <= 0) {
            c?.close()
            adapter?.notifyDataSetChanged()
            return null
        }
        while (c.moveToNext()) {
            val path: String = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // Suffix is everything after the last dot in the whole path: "a.b/pic.JPG" gives "JPG".
            val suffix = path.substring(path.lastIndexOf(".") + 1, path.length)
            // With no dot, lastIndexOf gives -1, so the suffix is the whole path and the row is
            // skipped.
            when (suffix.lowercase(Locale.getDefault())) {
                "jpg", "png", "jpeg", "bmp" -> {
                    // Rows whose file no longer exists on disk are dropped, so the grid lists only
                    // files that are still present.
                    if (File(path).exists()) {
                        allImages.add(path)
                    }
                }
            }
        }
        c.close()
        // Reversed so the rows the cursor returned last are listed first. Paths still in
        // selectedPaths stay selected when the grid is rebuilt.
        allImages.reversed().forEach {
            imageItems.add(ExtraParam(it, 1).apply { isSelected = selectedPaths.contains(path) })
        }
        adapter?.notifyDataSetChanged()
        // The list is in cursor order, not reversed; reloadImages ignores it.
        return allImages
    }
}
