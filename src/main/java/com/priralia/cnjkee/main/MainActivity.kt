/*
 * Hosts four tab fragments in one container and swaps between them by hiding and showing inside
 * one transaction per tap. initView creates the home fragment, adds it through initDefaultTab and
 * wires the four bar layouts to their click handlers. Each handler resets every tab's look through
 * resetTabStates, hides every created fragment through hideFragments, then adds or shows its own
 * fragment and marks its layout selected. That selected flag is the shared record of which tab is
 * showing, and the pending flags limit each showInterstitial call to one firing per activity
 * instance.
 */
package com.priralia.cnjkee.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import app.splash.SplashActivity
import com.lorretec.kernel.KernelTool
import com.cs.wallpapers.yqsjbz.R
import com.priralia.cnjkee.fjhdkke.imagepicker.WardrobeFragment
import com.fennevia.main.feature.calendar.Tab3Fragment
import com.mivalio.app.main.pet.PetListFragment
import com.prisanex.app.main.base.BaseActivity
import com.app.wallpaper.ui.home.HomeFragment
import com.gyf.immersionbar.ImmersionBar
import shell.activity.stack.manager.ActivityStack
import app.util2.showInterstitial

class MainActivity : BaseActivity() {

    /**
     * Stays null until its tab is first opened (home is set in initView); once set, the same
     * instance is reused, so a tab keeps its state while hidden.
     */
    private var homeFragment: HomeFragment? = null
    private var tab2Fragment: PetListFragment? = null
    private var tab3Fragment: Tab3Fragment? = null
    private var tab4Fragment: WardrobeFragment? = null

    /**
     * Written to and read from the saved-state bundle under the key "last_position".
     */
    private var lastPosition = 0
    /**
     * Starts at 0, so the first back press always falls outside the 2000 ms window.
     */
    private var lastBackPressTime: Long = 0

    /**
     * One-shot flags, each cleared just before its showInterstitial call; they are not saved, so a
     * recreated activity starts with all of them true again.
     */
    private var tab1Pending = true
    private var tab2Pending = true
    private var tab3Pending = true
    private var tab4Pending = true
    private var resumePending = true

    override fun setLayoutId(): Int {
        return R.layout.start_activity_main
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (KernelTool.isKMarker()) {
            ActivityStack.getInstance().releaseResources()
        }
        
        // A non-null bundle means the system is recreating this activity, so a new SplashActivity
        // is started with NEW_TASK and CLEAR_TASK, which clears the current task; the setup below
        // still runs.
        if (savedInstanceState != null) {
            val launchIntent = Intent(this, SplashActivity::class.java)
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(launchIntent)
        }

        // Must be non-null before initDefaultTab, which dereferences it with !!.
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        initDefaultTab()
        findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).setOnClickListener { onTab1Clicked(it) }
        findViewById<LinearLayout>(R.id.bacjraj_cjdo).setOnClickListener { onTab2Clicked(it) }
        findViewById<LinearLayout>(R.id.vcbx_xtjjsz_lljkfr).setOnClickListener { onTab3Clicked(it) }
        findViewById<LinearLayout>(R.id.aknfa_gpotfh).setOnClickListener { onTab4Clicked(it) }
    }

    override fun initData() {}

    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // Example: with lastBackPressTime 0, a press at 10000 gives 10000 > 2000, so the toast
        // shows and 10000 is stored; a press at 11500 gives 1500, so the activity finishes. The
        // test is strictly greater, so a gap of exactly 2000 ms also finishes.
        if (currentTimeMillis - lastBackPressTime > 2000L) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT).show()
            lastBackPressTime = currentTimeMillis
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lastPosition = savedInstanceState.getInt("last_position")
    }

    override fun onResume() {
        super.onResume()
        // Fires only on the first resume after creation; returning from another screen later does
        // not show it again.
        if (resumePending) {
            resumePending = false
            showInterstitial {}
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("last_position", lastPosition)
    }

    /**
     * onTab2Clicked, onTab3Clicked and onTab4Clicked repeat these steps for their own views. The
     * early return makes a tap on the showing tab do nothing. The order matters: resetTabStates
     * runs before the "on" colour and icon are set, or it would undo them, and hideFragments runs
     * before add or show so only the chosen fragment ends up visible. Because the tab opens on
     * home through initDefaultTab and this returns early while home is selected, tab1Pending first
     * fires when the user comes back to home from another tab.
     */
    private fun onTab1Clicked(view: View) {
        if (findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).isSelected) {
            return
        }
        if (tab1Pending) {
            tab1Pending = false
            showInterstitial {}
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        resetTabStates()
        hideFragments(beginTransaction)
        // Copied to a local val so the mutable field can be smart-cast in the null check.
        val fragment = homeFragment
        if (fragment == null) {
            val newFragment = HomeFragment()
            homeFragment = newFragment
            beginTransaction.add(R.id.fl_main_content, newFragment)
        } else {
            beginTransaction.show(fragment)
        }
        findViewById<TextView>(R.id.wqhql_swfrunm).setTextColor(resources.getColor(R.color.start_tab_on))
        findViewById<ImageView>(R.id.ztvx_pubgmvv_tkgv).setImageResource(R.mipmap.start_tab_home_on)
        findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).isSelected = true
        // Committing last applies every hide together with the add or show in one step.
        beginTransaction.commit()
    }

    /**
     * Same flow as onTab1Clicked, with PetListFragment and the pet icon and text.
     */
    private fun onTab2Clicked(view: View) {
        if (findViewById<LinearLayout>(R.id.bacjraj_cjdo).isSelected) {
            return
        }
        if (tab2Pending) {
            tab2Pending = false
            showInterstitial {}
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        resetTabStates()
        hideFragments(beginTransaction)
        val fragment = tab2Fragment
        if (fragment == null) {
            val newFragment = PetListFragment()
            tab2Fragment = newFragment
            beginTransaction.add(R.id.fl_main_content, newFragment)
        } else {
            beginTransaction.show(fragment)
        }
        findViewById<TextView>(R.id.trzad_xiglmz).setTextColor(resources.getColor(R.color.start_tab_on))
        findViewById<ImageView>(R.id.zqgv_nkijrh).setImageResource(R.mipmap.start_tab_pet_on)
        findViewById<LinearLayout>(R.id.bacjraj_cjdo).isSelected = true
        beginTransaction.commit()
    }

    /**
     * Same flow as onTab1Clicked, with Tab3Fragment and the diary icon and text.
     */
    private fun onTab3Clicked(view: View) {
        if (findViewById<LinearLayout>(R.id.vcbx_xtjjsz_lljkfr).isSelected) {
            return
        }
        if (tab3Pending) {
            tab3Pending = false
            showInterstitial {}
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        resetTabStates()
        hideFragments(beginTransaction)
        val fragment = tab3Fragment
        if (fragment == null) {
            val newFragment = Tab3Fragment()
            tab3Fragment = newFragment
            beginTransaction.add(R.id.fl_main_content, newFragment)
        } else {
            beginTransaction.show(fragment)
        }
        findViewById<TextView>(R.id.pckxewp_tboh_pfrq).setTextColor(resources.getColor(R.color.start_tab_on))
        findViewById<ImageView>(R.id.enkj_mvxvt_uhkde).setImageResource(R.mipmap.start_tab_diary_on)
        findViewById<LinearLayout>(R.id.vcbx_xtjjsz_lljkfr).isSelected = true
        beginTransaction.commit()
    }

    /**
     * Same flow as onTab1Clicked, with WardrobeFragment and the wardrobe icon and text.
     */
    private fun onTab4Clicked(view: View) {
        if (findViewById<LinearLayout>(R.id.aknfa_gpotfh).isSelected) {
            return
        }
        if (tab4Pending) {
            tab4Pending = false
            showInterstitial {}
        }
        val beginTransaction = supportFragmentManager.beginTransaction()
        resetTabStates()
        hideFragments(beginTransaction)
        val fragment = tab4Fragment
        if (fragment == null) {
            val newFragment = WardrobeFragment()
            tab4Fragment = newFragment
            beginTransaction.add(R.id.fl_main_content, newFragment)
        } else {
            beginTransaction.show(fragment)
        }
        findViewById<TextView>(R.id.gzpib_xevmgqc_dqygf).setTextColor(resources.getColor(R.color.start_tab_on))
        findViewById<ImageView>(R.id.putaq_pgusnje_kdxgpc).setImageResource(R.mipmap.start_tab_wardrobe_on)
        findViewById<LinearLayout>(R.id.aknfa_gpotfh).isSelected = true
        beginTransaction.commit()
    }

    /**
     * Puts all four tabs in the unselected state with the off colour and off icon; each caller
     * then turns exactly one back on.
     */
    private fun resetTabStates() {
        findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).isSelected = false
        findViewById<LinearLayout>(R.id.bacjraj_cjdo).isSelected = false
        findViewById<LinearLayout>(R.id.vcbx_xtjjsz_lljkfr).isSelected = false
        findViewById<LinearLayout>(R.id.aknfa_gpotfh).isSelected = false

        findViewById<TextView>(R.id.wqhql_swfrunm).setTextColor(resources.getColor(R.color.start_tab_off))
        findViewById<TextView>(R.id.trzad_xiglmz).setTextColor(resources.getColor(R.color.start_tab_off))
        findViewById<TextView>(R.id.pckxewp_tboh_pfrq).setTextColor(resources.getColor(R.color.start_tab_off))
        findViewById<TextView>(R.id.gzpib_xevmgqc_dqygf).setTextColor(resources.getColor(R.color.start_tab_off))

        findViewById<ImageView>(R.id.ztvx_pubgmvv_tkgv).setImageResource(R.mipmap.start_tab_home_off)
        findViewById<ImageView>(R.id.zqgv_nkijrh).setImageResource(R.mipmap.start_tab_pet_off)
        findViewById<ImageView>(R.id.enkj_mvxvt_uhkde).setImageResource(R.mipmap.start_tab_diary_off)
        findViewById<ImageView>(R.id.putaq_pgusnje_kdxgpc).setImageResource(R.mipmap.start_tab_wardrobe_off)
    }

    /**
     * Shows home without going through onTab1Clicked, so no interstitial fires and tab1Pending
     * stays true. The first highlight uses start_tab_on_first, while later returns to home use
     * start_tab_on.
     */
    private fun initDefaultTab() {
        val immersionBar = ImmersionBar.with(this)
        // Asks ImmersionBar for dark status-bar text; it takes effect only once init() is called.
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.fl_main_content, homeFragment!!).commit()
        findViewById<TextView>(R.id.wqhql_swfrunm).setTextColor(resources.getColor(R.color.start_tab_on_first))
        findViewById<ImageView>(R.id.ztvx_pubgmvv_tkgv).setImageResource(R.mipmap.start_tab_home_on)
        findViewById<LinearLayout>(R.id.yqljj_olrqpma_sknp).isSelected = true
    }

    /**
     * Hides only fragments that exist; a null one was never added and needs no hiding. The target
     * fragment is hidden too, but the caller's show in the same transaction comes after it.
     */
    private fun hideFragments(fragmentTransaction: FragmentTransaction) {
        val hf = homeFragment
        if (hf != null) {
            fragmentTransaction.hide(hf)
        }
        val tf2 = tab2Fragment
        if (tf2 != null) {
            fragmentTransaction.hide(tf2)
        }
        val tf3 = tab3Fragment
        if (tf3 != null) {
            fragmentTransaction.hide(tf3)
        }
        val tf4 = tab4Fragment
        if (tf4 != null) {
            fragmentTransaction.hide(tf4)
        }
    }
}
