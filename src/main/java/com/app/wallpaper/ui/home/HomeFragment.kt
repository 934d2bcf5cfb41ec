/*
 * Builds the home screen of a wallpaper app. It loads a banner, binds each button to a web page,
 * the about screen, a wallpaper category list or a network recheck, and shows either the content
 * layout or the offline layout depending on connectivity. initViews and onResume share the stored
 * "isFirstWall" flag. Because of it, the native ad loads on the first resume after the views are
 * set up, not on every resume.
 */
package com.app.wallpaper.ui.home

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import com.cs.wallpapers.yqsjbz.R
import com.dramenia.ui.AboutActivity
import com.prisanex.app.main.base.BaseFragment

import app.util2.loadNativeAd
import DrabeTix.feature.common.common.web.AdDataWrapper
import app.util2.BannerLoader
import app.util2.ClickBinder
import app.util2.NetworkUtils

import org.jetbrains.anko.internals.AnkoInternals
import app.util2.SpUtils

class HomeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.walls_fragment_home
    }

    override fun initViews() {
        // This is set to true here so that the check in onResume loads the native ad once after
        // these views are built; onResume clears it again.
        SpUtils.put("isFirstWall", true)
        BannerLoader.load(requireActivity(), requireView().findViewById(R.id.vvatfr_zrbeqw))
        // Opens the public record query page through AdDataWrapper, passing a title string and the
        // value 1.
        ClickBinder.bind(requireView().findViewById(R.id.udabblt_igqgmbc),object : ClickBinder.Listener {
            override fun onClick() {
                AdDataWrapper.open(requireActivity(), "https://beian.miit.gov.cn/#/Integrated/recordQuery", "备案", 1)
            }
        })
        // Called without an argument, so showMsg is false. Starting offline shows the offline
        // layout without a toast.
        showNetworkStatus()
        ClickBinder.bind(requireView().findViewById(R.id.ylmt_pjre),object : ClickBinder.Listener {
            override fun onClick() {
                startActivity(Intent(requireActivity(), AboutActivity::class.java))
            }
        })
        // Each of the five category buttons starts WallpaperListActivity with a single
        // "wallpaper_type" extra holding that button's category name.
        ClickBinder.bind(requireView().findViewById(R.id.ilkgw_evogjfa),object : ClickBinder.Listener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                    arrayOf("wallpaper_type" to "城市村庄"))
            }
        })
        ClickBinder.bind(requireView().findViewById(R.id.wfpphs_udhoktj_zqfe),object : ClickBinder.Listener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                    arrayOf("wallpaper_type" to "柔和护眼"))
            }
        })
        ClickBinder.bind(requireView().findViewById(R.id.rhnu_ebmg),object : ClickBinder.Listener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                    arrayOf("wallpaper_type" to "清新花卉"))
            }
        })
        ClickBinder.bind(requireView().findViewById(R.id.qqon_smookzi),object : ClickBinder.Listener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                    arrayOf("wallpaper_type" to "动物壁纸"))
            }
        })
        ClickBinder.bind(requireView().findViewById(R.id.mtcrh_fybhsp_pywfydf),object : ClickBinder.Listener {
            override fun onClick() {
                AnkoInternals.internalStartActivity(requireActivity(), WallpaperListActivity::class.java,
                    arrayOf("wallpaper_type" to "自然风光"))
            }
        })
        //重新加载
        ClickBinder.bind(requireView().findViewById(R.id.bpjawgv_patmkm_jfne),object : ClickBinder.Listener {
            override fun onClick() {
                // Passing true means a reload tap that still finds no connection also shows the
                // toast, unlike the silent check during setup.
                showNetworkStatus(true);
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        // Reads the flag written in initViews and resets it to false at once. Later resumes skip
        // the ad until initViews sets the flag to true again.
        if (SpUtils.getBoolean("isFirstWall")){
            SpUtils.put("isFirstWall", false)
            requireActivity().loadNativeAd(requireView().findViewById(R.id.zvstb_stlky_arziasw))
        }
    }

    /**
     * Exactly one of the two layouts is visible after this call, chosen by the result of
     * NetworkUtils.isConnected(). showMsg must not be null because it is forced with !!, so an
     * explicit null argument throws; the default false keeps the toast off.
     */
    fun showNetworkStatus(showMsg: Boolean? = false){
        // Connectivity is checked on every call and not cached, so each reload tap reflects the
        // current network state.
        val isConnected = NetworkUtils.isConnected();
        if (isConnected){
            requireView().findViewById<LinearLayout>(R.id.ogpe_cpzpmrv_vsroijc)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.xsbb_szbj).visibility = View.GONE
        }else{
            requireView().findViewById<LinearLayout>(R.id.ogpe_cpzpmrv_vsroijc)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.xsbb_szbj).visibility = View.VISIBLE
            if (showMsg!!){
                Toast.makeText(activity, "请检查网络是否连接!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
