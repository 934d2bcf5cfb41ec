/*
 * Shows a wardrobe screen with a vertical list of subcategory filters for one of six clothing
 * categories, and a two-column grid of the stored items that match the current category and
 * subcategory. Tapping a category tab rebuilds the filter list through buildFilterItems, which
 * also resets selectedCategory and selectedSubcategory, and showFilteredItems then rebuilds the
 * grid from allItems. allItems holds parent entries loaded from WardrobeRepository, each carrying
 * its items as children, and it is reloaded in onResume and after every delete. Tapping a grid
 * item opens a delete dialog. The add button opens a picker dialog whose storage option asks for
 * permission before starting ImageSelectActivity.
 */
package com.priralia.cnjkee.fjhdkke.imagepicker

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseFragment
import app.util2.cameraPermissions
import app.util2.storagePermissions
import app.util2.loadNativeAd
import app.util2.checkPermission
import app.util2.checkStorageAccess
import app.util2.ClickBinder
import DrabeTix.feature.common.common.dialog.SplashAdLoader
import app.util2.BannerLoader
import DrabeTix.feature.common.common.dialog.ChoiceDialog as BottomPickerDialog
import DrabeTix.feature.common.common.dialog.WardrobeRepository

class WardrobeFragment : BaseFragment() {

    /**
     * Drives the filter list; the fragment keeps this reference to reset the selection and feed it
     * new filter entries.
     */
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Only one grid adapter exists, and each RecyclerView that showFilteredItems creates takes
     * this same instance.
     */
    private var gridAdapter: ItemGridAdapter? = null

    /**
     * Created on the first tap of the add button and reused after that.
     */
    private var bottomDialog: BottomPickerDialog? = null

    /**
     * Created on the first grid-item tap and reused, with its delete listener replaced on each
     * tap.
     */
    private var deleteDialog: SplashAdLoader? = null

    /**
     * buildFilterItems clears and refills this same list and returns it, so the filter adapter is
     * handed the fragment's own list, and row positions index it directly.
     */
    private var filterItems = mutableListOf<WardrobeBean>()
    /**
     * Parent entries from WardrobeRepository, where type is the category and id is the
     * subcategory; the grid shows their children, never the parents.
     */
    private var allItems = ArrayList<WardrobeBean>()

    /**
     * Category index from 0 to 5, compared against WardrobeBean.type when filtering.
     */
    private var selectedCategory = 0
    /**
     * -1 means the whole category; any other value must equal a parent entry's id to be shown.
     */
    private var selectedSubcategory = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_wardrobe
    }
    
    /**
     * Every lookup here goes through requireView, which throws if the fragment has no view yet, so
     * this must run only after the layout is inflated.
     */
    override fun initViews() {
        // Banner广告
        BannerLoader.load(requireActivity(), requireView().findViewById<RelativeLayout>(R.id.yddn_zrqdasv_oowjgmk))
        // Native广告，其余参数使用默认值
        loadNativeAd(
            requireActivity(),
            requireView().findViewById<FrameLayout>(R.id.enfpo_pluk_krxc)
        )
        
        // The filter entries are laid out as a vertical list.
        val llm = LinearLayoutManager(requireActivity())
        llm.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.qoivuj_qqoslc_yhdsa).layoutManager = llm
        // Without an item animator, selection changes redraw the rows with no default change
        // animation.
        requireView().findViewById<RecyclerView>(R.id.qoivuj_qqoslc_yhdsa).itemAnimator = null
        
        categoryAdapter = CategoryAdapter()
        requireView().findViewById<RecyclerView>(R.id.qoivuj_qqoslc_yhdsa).adapter = categoryAdapter
        
        // Not attached to any view here; showFilteredItems attaches it to each grid it builds.
        gridAdapter = ItemGridAdapter()
        
        // Each of the six tab handlers passes its own index to buildFilterItems, shows only its
        // own marker image and hides the other five, then redraws the grid. Because
        // buildFilterItems resets the subcategory to -1, the grid then shows every item in that
        // category.
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.gclcazn_boiafh), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(0))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.GONE
                showFilteredItems()
            }

        })
        // Tab index 1, with the same steps as the first tab.
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.ywju_qltevqj_nppw), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(1))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.GONE
                showFilteredItems()
            }

        })
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.uofx_vhqw_ouhfws), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(2))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.GONE
                showFilteredItems()
            }

        })
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.hftcau_jprvu), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(3))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.GONE
                showFilteredItems()
            }

        })
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.fseone_kvyu_vbehxc), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(4))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.GONE
                showFilteredItems()
            }

        })
        // Tab index 5, the last category buildFilterItems knows. Any other index would leave the
        // filter list empty.
        ClickBinder.bind(requireView().findViewById<FrameLayout>(R.id.byyjgu_udan_uqvzxpr), object  : ClickBinder.Listener {
            override fun onClick() {
                categoryAdapter?.setList(buildFilterItems(5))
                requireView().findViewById<ImageView>(R.id.zqluk_qacpgw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.swpdlqw_axelbs).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.yzmlfhf_nsyd_qvsnkrh).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.euacwpv_rouw).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.jefdkv_hzjm_eeqp).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.mezayf_drrmsy).visibility = View.VISIBLE
                showFilteredItems()
            }

        })
        // The add button opens the picker dialog, which offers the camera and storage options.
        ClickBinder.bind(requireView().findViewById<ImageView>(R.id.lzkfejp_iyomiz), object  : ClickBinder.Listener {
            override fun onClick() {
                showPickerDialog()
            }

        })

        // position indexes filterItems, so the tapped row's id becomes the subcategory. The first
        // row of every category has id -1, and tapping it brings back the whole category.
        categoryAdapter?.setOnItemClickListener { adapter, view, position ->
            selectedSubcategory = filterItems[position].id
            if (categoryAdapter != null) {
                categoryAdapter!!.selectPosition(position)
            }
        }

        // The grid is redrawn from this callback, not from the row click above. Its arguments are
        // ignored because showFilteredItems reads the fragment's own fields.
        categoryAdapter?.setOnCategorySelected { category, subcategory ->
            showFilteredItems()
        }

        // The listener is replaced on every tap, so delete always acts on the item that was tapped
        // last, even though the dialog is reused.
        gridAdapter?.setOnItemSelected { position, item ->
            if (deleteDialog == null) {
                deleteDialog = SplashAdLoader(requireActivity())
            }
            deleteDialog!!.setDeleteListener(object : SplashAdLoader.DeleteListener {

                override fun delete() {
                    // Removal needs both the parent with item.parentType and item.parentId (its
                    // category and subcategory) and a child with the same id. If either is missing, nothing is removed, but the list is
                    // still reloaded and redrawn.
                    requireActivity().runOnUiThread {
                        // With nothing loaded there is nothing to search, so the code goes
                        // straight to the reload.
                        if (!allItems.isEmpty()) {
                            var parentIndex = -1
                            var childIndex: Int
                            childIndex = -1

                            // 1. 找到要删除的项
                            for (i in allItems.indices) {
                                // The parent is matched on both category and subcategory, because
                                // subcategory ids start again at 0 in every category.
                                if (allItems[i].type == item.parentType && allItems[i].id == item.parentId) {
                                    parentIndex = i
                                    // 2. 找到该项在子列表中的位置
                                    for (j in allItems[i].children.indices) {
                                        // The loop does not break, so if several children share
                                        // the id, the last one found is removed.
                                        if (allItems[i].children[j].id == item.id) {
                                            childIndex = j
                                        }
                                    }
                                }
                            }

                            // Both indexes must be found. For example, if the parent is found but
                            // the child is already gone, childIndex stays -1 and nothing is
                            // written.
                            if (parentIndex != -1 && childIndex != -1) {
                                allItems[parentIndex].children.removeAt(childIndex)
                                // The edited parent, now without that child, is passed back to
                                // WardrobeRepository.addItem.
                                WardrobeRepository.addItem(allItems[parentIndex])
                            }
                        }
                        // Reloaded from WardrobeRepository so the grid shows the stored state, not only
                        // the in-memory edit.
                        allItems = WardrobeRepository.loadWardrobe()
                        showFilteredItems()
                    }
                    if (deleteDialog != null) {
                        deleteDialog!!.dismiss()
                    }
                }
            })
            // The dialog is shown only after the listener is set, so the first delete already has
            // the current item.
            deleteDialog!!.show()
        }
        
    }

    /**
     * Seeds the filter list with category 0. The tab marker images are left as they are in the
     * layout.
     */
    override fun loadData() {
        if (categoryAdapter != null) {
            categoryAdapter!!.setNewInstance(buildFilterItems(0))
        }
    }

    // 自定义数据定义
    private fun buildFilterItems(selectedCategory: Int): MutableList<WardrobeBean> {
        // The parameter hides the field, so this.selectedCategory is needed to store the value.
        this.selectedCategory = selectedCategory
        // A category starts with its first entry, every subcategory, chosen.
        selectedSubcategory = -1
        // Row 0 is the -1 entry in every category, so this selection matches the -1 subcategory
        // set just above.
        categoryAdapter?.selected = 0
        // Clearing and refilling the same list keeps filterItems and the adapter's rows in step
        // for position lookups.
        filterItems.clear()
        // Each category has a -1 entry first, then subcategory ids from 0 upward, with the
        // category index as the last argument: 7, 6, 5, 4, 6 and 6 entries for categories 0 to 5.
        when (selectedCategory) {
            0 // 上衣
                -> {
                
                // The ids here must match the ids of the parent entries stored in
                // WardrobeRepository, because showFilteredItems and the delete search compare them
                // directly.
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 0))
                filterItems.add(WardrobeBean(0, "\u77ed\u8896", "", 0))
                filterItems.add(WardrobeBean(1, "\u957f\u8896", "", 0))
                filterItems.add(WardrobeBean(2, "\u536b\u8863", "", 0))
                filterItems.add(WardrobeBean(3, "\u6bdb\u8863", "", 0))
                filterItems.add(WardrobeBean(4, "\u79cb\u8863", "", 0))
                filterItems.add(WardrobeBean(5, "\u5176\u4ed6", "", 0))
            }

            1 // 下装
                -> {
                
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 1))
                filterItems.add(WardrobeBean(0, "\u77ed\u4e0b\u88c5", "", 1))
                filterItems.add(WardrobeBean(1, "\u957f\u88e4", "", 1))
                filterItems.add(WardrobeBean(2, "\u957f\u88d9", "", 1))
                filterItems.add(WardrobeBean(3, "\u68c9\u88e4", "", 1))
                filterItems.add(WardrobeBean(4, "\u5176\u4ed6", "", 1))
            }

            2 // 套装
                -> {
                
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 2))
                filterItems.add(WardrobeBean(0, "\u590f\u88c5\u5957\u88c5", "", 2))
                filterItems.add(WardrobeBean(1, "\u957f\u8896\u8fde\u8863\u88d9", "", 2))
                filterItems.add(WardrobeBean(2, "\u79cb\u88c5\u5957\u88c5", "", 2))
                filterItems.add(WardrobeBean(3, "\u51ac\u88c5\u5957\u88c5", "", 2))
            }

            3 // 外套
                -> {
                
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 3))
                filterItems.add(WardrobeBean(0, "\u8584\u5916\u5957", "", 3))
                filterItems.add(WardrobeBean(1, "\u539a\u5916\u5957", "", 3))
                filterItems.add(WardrobeBean(2, "\u7fbd\u7ed2\u670d", "", 3))
            }

            4 // 配饰
                -> {
                
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 4))
                filterItems.add(WardrobeBean(0, "\u5305\u5305", "", 4))
                filterItems.add(WardrobeBean(1, "\u56f4\u5dfe", "", 4))
                filterItems.add(WardrobeBean(2, "\u6bdb\u5462\u5e3d", "", 4))
                filterItems.add(WardrobeBean(3, "\u9e2d\u820c\u5e3d", "", 4))
                filterItems.add(WardrobeBean(4, "\u5176\u4ed6", "", 4))
            }

            5 // 鞋子
                -> {
                
                filterItems.add(WardrobeBean(-1, "\u5168\u90e8", "", 5))
                filterItems.add(WardrobeBean(0, "\u5e06\u5e03\u978b", "", 5))
                filterItems.add(WardrobeBean(1, "\u9a6c\u4e01\u9774", "", 5))
                filterItems.add(WardrobeBean(2, "\u51c9\u62d6\u978b", "", 5))
                filterItems.add(WardrobeBean(3, "\u8fd0\u52a8\u978b", "", 5))
                filterItems.add(WardrobeBean(4, "\u5176\u4ed6", "", 5))
            }
        }
        // This is the same list instance as the field, not a copy.
        return filterItems
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from the all-files settings: checkStorageAccess opens the picker, or on Android 11+
        // without all-files access shows a toast.
        if (requestCode == app.util2.requestCode) {
            checkStorageAccess(::startImageSelectActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on the main thread, so runOnUiThread runs this block at once, and allItems
        // is fresh before the grid is drawn on the next line.
        requireActivity().runOnUiThread {
            allItems = WardrobeRepository.loadWardrobe()
        }
        showFilteredItems()
    }

    // 相机权限回调，无需处理
    private fun doNothing() {
    }

    /**
     * Started without expecting a result. Anything the new activity stores reaches the grid
     * through the reload in onResume when this fragment resumes.
     */
    private fun startImageSelectActivity() {
        startActivity(Intent(requireActivity(), ImageSelectActivity::class.java))
    }


    /**
     * Replaces the grid container's content with a new RecyclerView on every call. The single
     * gridAdapter is moved from the old view to the new one each time. With subcategory -1, it
     * collects the children of every stored entry whose type is the current category. Otherwise
     * it also requires the entry id to match: category 1 with subcategory 2 takes only entries
     * with type 1 and id 2.
     */
    private fun showFilteredItems() {
        (requireView().findViewById<LinearLayout>(R.id.llfpm_sxyp).getChildAt(0) as? RecyclerView)?.adapter = null
        requireView().findViewById<LinearLayout>(R.id.llfpm_sxyp).removeAllViews()
        // A fresh two-column grid is built on each call. The previous one was detached from
        // gridAdapter just above, so the adapter is never attached to two RecyclerViews.
        val gridView = RecyclerView(requireActivity())
        gridView.layoutManager = GridLayoutManager(context, 2)
        gridView.adapter = gridAdapter
        // Full width, with height following the content inside the container.
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        requireView().findViewById<LinearLayout>(R.id.llfpm_sxyp).addView(gridView, layoutParams)

        // The two branches differ only in the extra id check. For example, category 0 with
        // subcategory -1 gathers the children of every stored entry whose type is 0.
        if (selectedSubcategory == -1) {
            var categoryItems = ArrayList<WardrobeBean>()
            if (!allItems.isEmpty()) {
                for (wardrobeBean in allItems) {
                    if (wardrobeBean.type == selectedCategory) {
                        categoryItems.addAll(wardrobeBean.children)
                    }
                }
            }
            gridAdapter?.setList(categoryItems)
        } else {
            var subcategoryItems = ArrayList<WardrobeBean>()
            if (!allItems.isEmpty()) {
                for (wardrobeBean in allItems) {
                    if (wardrobeBean.type == selectedCategory) {
                        if (wardrobeBean.id == selectedSubcategory) {
                            subcategoryItems.addAll(wardrobeBean.children)
                        }
                    }
                }
            }
            gridAdapter?.setList(subcategoryItems)
        }
    }

    @SuppressLint("CheckResult")
    private fun showPickerDialog() {
        // Built once and kept, so later taps reuse the same dialog.
        if (bottomDialog == null) {
            bottomDialog = BottomPickerDialog(requireActivity())
        }
        // The listener is set again on each show. The add flow asks for camera permissions with
        // request code 1, and for storage with request code 4.
        bottomDialog!!.setActionListener(object : BottomPickerDialog.ActionListener {
            override fun onSecondary() {
                requireActivity().checkPermission(cameraPermissions, 1) {
                    doNothing()
                }
            }

            override fun onPrimary() {
                // startImageSelectActivity is passed as the action to run once storage permission
                // is granted. The all-files settings return path is handled in onActivityResult.
                requireActivity().checkPermission(storagePermissions, 4) {
                    startImageSelectActivity()
                }
            }
        })
        bottomDialog!!.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
