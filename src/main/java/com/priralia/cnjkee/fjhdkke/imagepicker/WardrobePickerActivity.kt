/*
 * Lets the user file a batch of picked images, passed in by URI string, under one clothing
 * subcategory and save them to the wardrobe store. initView reads the URIs, fills a three-column
 * grid with a flat list of category headers and subcategories, and records the adapter's latest
 * selection in currentItem. Pressing save merges the new images into that subcategory's stored
 * list, checks the 50-item cap, then saves after a video ad. initData shows how many images came
 * in and a preview of the first one.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ToastUtils
import app.util2.showFullVideo
import app.util2.showInterstitial
import app.util2.showRewardVideo
import com.lorretec.kernel.KernelTool
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity
import DrabeTix.feature.common.common.dialog.WardrobeRepository
import app.util2.BannerLoader
import app.util2.ClickBinder

class WardrobePickerActivity : BaseActivity() {
    private var adapter: WardrobeAdapter? = null
    /**
     * Filled once from the launching intent in initView; null when the extra is absent, and then
     * save adds nothing and initData shows no preview.
     */
    private var imageUris: ArrayList<String>? = null
    /**
     * Holds the last selection reported by the adapter. Until one arrives it keeps these
     * placeholder values, which the save path uses as they are.
     */
    private var currentItem: WardrobeItem = WardrobeItem(-1, "", "", -1, -1)

    override fun setLayoutId(): Int{
        return R.layout.activity_wardrobe_picker
    }
    override fun initView(savedInstanceState: Bundle?) {
        val adContainer: RelativeLayout = findViewById(R.id.cpplkxh_ujzoj)
        // A banner is loaded into the container and an interstitial is shown each time the screen
        // opens; the interstitial callback is empty, so setup does not wait for it.
        BannerLoader.load(this, adContainer)
        showInterstitial {}

        imageUris = intent?.getStringArrayListExtra("imageUriList")
        val wardrobeRv: RecyclerView = findViewById(R.id.njzwet_ftcoaz)
        wardrobeRv.layoutManager = GridLayoutManager(this, 3)
        // The adapter gets the flat list from createDefaultCategories, in which headers and
        // subcategories sit side by side.
        adapter = WardrobeAdapter(createDefaultCategories())
        // The third argument sets whether the save button (saveButton below) can be pressed for
        // this selection.
        adapter?.setOnItemSelectedListener {_,wardrobe,enabled->
            currentItem = wardrobe
            // This is the same view that is bound as saveButton below.
            findViewById<TextView>(R.id.pdknjwm_mirzi).isEnabled = enabled
        }
        wardrobeRv.adapter = adapter
        val closeButton: ImageView = findViewById(R.id.irro_pcvrono_hoku)
        // Close and back both just finish, so nothing picked here is saved.
        ClickBinder.bind(closeButton, object : ClickBinder.Listener {
            override fun onClick() {
                finish()
            }
        })
        val backIv: ImageView = findViewById(R.id.emwid_xxoii_ajimd)
        ClickBinder.bind(backIv, object : ClickBinder.Listener {
            override fun onClick() {
                finish()
            }
        })
        val saveButton: TextView = findViewById(R.id.pdknjwm_mirzi)
        ClickBinder.bind(saveButton, object : ClickBinder.Listener {
            override fun onClick() {
                // Starts empty and is replaced by the stored list whose typeId and groupId both
                // match the selection. If several entries match, the last one wins; if none match,
                // the new images start a fresh list.
                var imageList:ArrayList<WardrobeItem> = ArrayList()
                val wardrobeItems = WardrobeRepository.loadWardrobe()
                if (wardrobeItems.size > 0){
                    for (i in wardrobeItems){
                        if (i.typeId == currentItem.typeId && i.groupId == currentItem.groupId ) {
                            imageList = i.wardrobes
                        }
                    }
                }
                // First check, made before adding: a subcategory that already holds 50 images
                // takes no more, whatever the batch size.
                if (imageList.size >= 50) {
                    ToastUtils.show("每个分类最多可添加50件衣服")
                    return
                }
                imageUris?.let {
                    if (it.size > 0){
                        for (i in it.indices){
                            // The id follows the highest id in the list, so new ids follow the
                            // existing ones (also after deletes). Example: ids 0..4, 3 picks → 5, 6, 7.
                            imageList.add(WardrobeItem((imageList.maxOfOrNull { it.id } ?: -1) + 1,"",it[i],currentItem.typeId,currentItem.groupId))
                        }
                    }
                }
                // Second check, made after adding: 48 stored plus 3 picked gives 51, so the save
                // is refused and nothing is written.
                if (imageList.size>50){
                    ToastUtils.show("每个分类最多可添加50件衣服")
                    return
                }
                // Both branches save the same way and differ only in which video is shown. The
                // list is attached to currentItem, stored and the screen closed inside the
                // callback, so that happens only when the callback runs.
                if (KernelTool.isKMarker()){
                    showRewardVideo {
                        currentItem.wardrobes = imageList
                        WardrobeRepository.addItem(currentItem)
                        finish()
                    }
                }else{
                    showFullVideo {
                        currentItem.wardrobes = imageList
                        WardrobeRepository.addItem(currentItem)
                        finish()
                    }
                }
            }
        })
    }
    /**
     * Builds the grid's rows in display order. Each top-level header has categoryType -1 and an
     * editType from 0 to 5. Each subcategory that follows has categoryType equal to its header's
     * editType and an editType counting from 0 within that group, so a pair such as (categoryType
     * 1, editType 2) names one subcategory. With six headers and 28 subcategories the list has 34
     * rows.
     */
    fun createDefaultCategories(): List<WardrobeItem> {
        val categoryList = mutableListOf<WardrobeItem>()

        // 上装模块
        categoryList.add(WardrobeItem(editType = 0,showType = "上装", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "短袖", imageUrl = "", categoryType = 0))
        categoryList.add(WardrobeItem(editType = 1,showType = "长袖", imageUrl = "", categoryType = 0))
        categoryList.add(WardrobeItem(editType = 2,showType = "卫衣", imageUrl = "", categoryType = 0))
        categoryList.add(WardrobeItem(editType = 3,showType = "毛衣", imageUrl = "", categoryType = 0))
        categoryList.add(WardrobeItem(editType = 4,showType = "秋衣", imageUrl = "", categoryType = 0))
        categoryList.add(WardrobeItem(editType = 5,showType = "其他", imageUrl = "", categoryType = 0))

        // 下装模块
        categoryList.add(WardrobeItem(editType = 1,showType = "下装", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "短下装", imageUrl = "", categoryType = 1))
        categoryList.add(WardrobeItem(editType = 1,showType = "长裤", imageUrl = "", categoryType = 1))
        categoryList.add(WardrobeItem(editType = 2,showType = "长裙", imageUrl = "", categoryType = 1))
        categoryList.add(WardrobeItem(editType = 3,showType = "棉裤", imageUrl = "", categoryType = 1))
        categoryList.add(WardrobeItem(editType = 4,showType = "其他", imageUrl = "", categoryType = 1))

        // 套装模块
        categoryList.add(WardrobeItem(editType = 2,showType = "套装", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "夏装套装", imageUrl = "", categoryType =2 ))
        categoryList.add(WardrobeItem(editType = 1,showType = "长袖连衣裙", imageUrl = "", categoryType = 2))
        categoryList.add(WardrobeItem(editType = 2,showType = "秋装套装", imageUrl = "", categoryType = 2))
        categoryList.add(WardrobeItem(editType = 3,showType = "冬装套装", imageUrl = "", categoryType = 2))
        // 外套模块
        categoryList.add(WardrobeItem(editType = 3,showType = "外套", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "薄外套", imageUrl = "", categoryType = 3))
        categoryList.add(WardrobeItem(editType = 1,showType = "厚外套", imageUrl = "", categoryType = 3))
        categoryList.add(WardrobeItem(editType = 2,showType = "羽绒服", imageUrl = "", categoryType = 3))

        // 饰物模块
        categoryList.add(WardrobeItem(editType = 4,showType = "配饰", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "包包", imageUrl = "", categoryType = 4))
        categoryList.add(WardrobeItem(editType = 1,showType = "围巾", imageUrl = "", categoryType = 4))
        categoryList.add(WardrobeItem(editType = 2,showType = "毛呢帽", imageUrl = "", categoryType = 4))
        categoryList.add(WardrobeItem(editType = 3,showType = "鸭舌帽", imageUrl = "", categoryType = 4))
        categoryList.add(WardrobeItem(editType = 4,showType = "其他", imageUrl = "", categoryType = 4))

        // 鞋子模块
        categoryList.add(WardrobeItem(editType = 5,showType = "鞋子", imageUrl = "", categoryType = -1))
        // 下级类目
        categoryList.add(WardrobeItem(editType = 0,showType = "帆布鞋", imageUrl = "", categoryType = 5))
        categoryList.add(WardrobeItem(editType = 1,showType = "马丁靴", imageUrl = "", categoryType = 5))
        categoryList.add(WardrobeItem(editType = 2,showType = "凉拖鞋", imageUrl = "", categoryType = 5))
        categoryList.add(WardrobeItem(editType = 3,showType = "运动鞋", imageUrl = "", categoryType = 5))
        categoryList.add(WardrobeItem(editType = 4,showType = "其他", imageUrl = "", categoryType = 5))


        return categoryList
    }
    /**
     * Uses imageUris as initView set it. Only the count and the first image are shown, however
     * many URIs were passed.
     */
    override fun initData() {
        // 获取第一张图片设置为预览
        imageUris?.let { uriList ->
            if (uriList.isNotEmpty()) {
                val countText: TextView = findViewById(R.id.sbqnsyx_mhyuejk)
                countText.text = uriList.size.toString()
                val imagePreview: ImageView = findViewById(R.id.ikpljyt_tiiuar)
                // The same drawable serves as both placeholder and error image, so a URI that
                // fails to load looks the same as one that is still loading.
                val requestOptions = RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.vjfaxww_iumvt)
                    .error(R.mipmap.vjfaxww_iumvt)
                Glide.with(this)
                    .load(uriList[0])
                    .apply(requestOptions)
                    .into(imagePreview)
            }
        }
    }
}
