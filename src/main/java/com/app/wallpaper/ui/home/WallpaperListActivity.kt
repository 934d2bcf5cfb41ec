/*
 * Shows one wallpaper category as a two-column grid and opens WallpaperSetActivity with the tapped
 * image's address. initView loads the ads and banner, copies the category from the launching
 * intent into the title, and creates the adapter. initData then fills the adapter from buildUrls,
 * which maps the category to a fixed list of addresses. The adapter is null until initView creates
 * it, so initData shows images only when it runs after initView.
 */
package com.app.wallpaper.ui.home

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity
import app.util2.BannerLoader
import app.util2.loadNativeAd
import app.util2.showInterstitial

class WallpaperListActivity : BaseActivity() {
    var adapter: WallpaperAdapter? = null

    // Replaced by the "wallpaper_type" extra in initView
    var category: String = "城市村庄"

    override fun initData() {
        adapter?.setList(buildUrls())
    }

    override fun initView(savedInstanceState: Bundle?) {
        val adContainer = findViewById<FrameLayout>(R.id.cryku_rnahzn)
        loadNativeAd(this, adContainer)
        // The interstitial gets an empty callback, so none of the setup below waits for it.
        showInterstitial { }

        BannerLoader.load(this, findViewById<RelativeLayout>(R.id.sukobs_yziz))
        BannerLoader.setEnabled(this, true)

        // The cast to a nullable String followed by toString turns a missing extra into the text
        // "null". That value matches no branch in buildUrls, so the title shows "null" and the
        // grid stays empty.
        category = (intent.getStringExtra("wallpaper_type") as String?).toString()
        findViewById<TextView>(R.id.ovgcsw_uasv_aqjh).text = category
        findViewById<ImageView>(R.id.uxmgc_cdfk).setOnClickListener { onCloseClicked(it) }

        val recyclerView = findViewById<RecyclerView>(R.id.cfvbv_hemecu)
        // Two columns; the MATCH_PARENT width the adapter sets on each cell fills one column.
        recyclerView?.layoutManager = GridLayoutManager(this, 2)

        adapter = WallpaperAdapter().apply {
            // The qualified this is needed because, inside apply, this refers to the adapter.
            setItemClickListener { imageUrl -> WallpaperSetActivity.start(this@WallpaperListActivity, imageUrl) }
        }
        recyclerView?.adapter = adapter
    }

    /**
     * Builds a new list on each call. The category must equal one of the five keys exactly; any
     * other value returns an empty list. Entries appear in the order they are added. For example,
     * the first branch yields 7 entries, which the two-column grid shows as 4 rows with one cell
     * in the last row.
     */
    fun buildUrls(): MutableList<String> {
        val urls = mutableListOf<String>()

        when (category) {
            "自然风光" -> {
                urls.add("https://images.example/wallpapers/zrfg/136.jpg")
                urls.add("https://images.example/wallpapers/zrfg/138.jpg")
                urls.add("https://images.example/wallpapers/zrfg/152.jpg")
                urls.add("https://images.example/wallpapers/zrfg/193.jpg")
                urls.add("https://images.example/wallpapers/zrfg/195.jpg")
                urls.add("https://images.example/wallpapers/zrfg/197.jpg")
                urls.add("https://images.example/wallpapers/zrfg/199.jpg")
            }
            "清新花卉" -> {
                // This branch and the three after it each add 10 entries, which fill 5 full rows
                // of the grid.
                urls.add("https://images.example/wallpapers/qxhh/122.jpg")
                urls.add("https://images.example/wallpapers/qxhh/128.jpg")
                urls.add("https://images.example/wallpapers/qxhh/145.jpg")
                urls.add("https://images.example/wallpapers/qxhh/146.jpg")
                urls.add("https://images.example/wallpapers/qxhh/151.jpg")
                urls.add("https://images.example/wallpapers/qxhh/155.jpg")
                urls.add("https://images.example/wallpapers/qxhh/159.jpg")
                urls.add("https://images.example/wallpapers/qxhh/161.jpg")
                urls.add("https://images.example/wallpapers/qxhh/162.jpg")
                urls.add("https://images.example/wallpapers/qxhh/183.jpg")
            }
            "动物壁纸" -> {
                urls.add("https://images.example/wallpapers/dwbz/106.jpg")
                urls.add("https://images.example/wallpapers/dwbz/115.jpg")
                urls.add("https://images.example/wallpapers/dwbz/123.jpg")
                urls.add("https://images.example/wallpapers/dwbz/133.jpg")
                urls.add("https://images.example/wallpapers/dwbz/153.jpg")
                urls.add("https://images.example/wallpapers/dwbz/160.jpg")
                urls.add("https://images.example/wallpapers/dwbz/165.jpg")
                urls.add("https://images.example/wallpapers/dwbz/166.jpg")
                urls.add("https://images.example/wallpapers/dwbz/173.jpg")
                urls.add("https://images.example/wallpapers/dwbz/198.jpg")
            }
            "城市村庄" -> {
                // This key is also the field's initial value, so this branch is the one used if
                // buildUrls runs before initView replaces category.
                urls.add("https://images.example/wallpapers/cscz/141.jpg")
                urls.add("https://images.example/wallpapers/cscz/168.jpg")
                urls.add("https://images.example/wallpapers/cscz/176.jpg")
                urls.add("https://images.example/wallpapers/cscz/177.jpg")
                urls.add("https://images.example/wallpapers/cscz/182.jpg")
                urls.add("https://images.example/wallpapers/cscz/185.jpg")
                urls.add("https://images.example/wallpapers/cscz/189.jpg")
                urls.add("https://images.example/wallpapers/cscz/190.jpg")
                urls.add("https://images.example/wallpapers/cscz/191.jpg")
                urls.add("https://images.example/wallpapers/cscz/200.jpg")
            }
            "柔和护眼" -> {
                urls.add("https://images.example/wallpapers/rhhy/105.jpg")
                urls.add("https://images.example/wallpapers/rhhy/109.jpg")
                urls.add("https://images.example/wallpapers/rhhy/120.jpg")
                urls.add("https://images.example/wallpapers/rhhy/129.jpg")
                urls.add("https://images.example/wallpapers/rhhy/140.jpg")
                urls.add("https://images.example/wallpapers/rhhy/147.jpg")
                urls.add("https://images.example/wallpapers/rhhy/157.jpg")
                urls.add("https://images.example/wallpapers/rhhy/167.jpg")
                urls.add("https://images.example/wallpapers/rhhy/188.jpg")
                urls.add("https://images.example/wallpapers/rhhy/196.jpg")
            }
        }

        // The list is returned as built, with no sorting and no removal of duplicates.
        return urls
    }

    private fun onCloseClicked(it: View) {
        // Closes this screen; the clicked view passed in is not used.
        finish()
    }

    // Layout resource id
    override fun setLayoutId(): Int {
        return R.layout.walls_activity_list
    }
}
