/*
 * Drives WallpaperSetActivity through saving and setting one wallpaper against the backend rule,
 * opened from a host the way the list opens it. Saving downloads the image with progress, records
 * it in the download table and hides the save button. Setting needs the file first, then loads it
 * into WallpaperManager and finishes. Being offline, lacking all-files access or getting a 404
 * stops the save with no file written. With ads on, a save waits for an interstitial or a reward
 * video, chosen by the stored marker.
 */
package com.app.wallpaper.ui.home

import android.app.AppOpsManager
import android.app.WallpaperManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.SplashAdLoader
import app.download.core.util.AdMaterialHelper
import app.download.storage.db.task.DownloadDbHelper
import app.data.network.model.AdDataWrapper
import com.cs.wallpapers.yqsjbz.R
import lib.support.common.helper.PreferenceStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.ShadowMainApplication
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class WallpaperSetActivityTest {

    /**
     * Served by the backend, and saved locally as zrfg_136.jpg.
     */
    private val url = "https://images.example/wallpapers/zrfg/136.jpg"
    private val app = RuntimeEnvironment.getApplication()
    @get:Rule val backend = Backend.Server()
    /**
     * Kept so tearDown can destroy the screen; it stays null when a test never opened one.
     */
    private var screen: ActivityController<WallpaperSetActivity>? = null

    @Before
    fun setUp() {
        // Adding an external dir makes all-files access count as given for every test.
        ShadowEnvironment.addExternalDir("sdcard") // all-files access given
    }

    @After
    fun tearDown() {
        screen?.destroy() // unregisters from EventBus
    }

    /** Opens the screen as the list does. */
    private fun open(url: String): WallpaperSetActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // start builds the launch intent from the host, and that intent is replayed so the screen
        // gets the same extras as a real launch.
        WallpaperSetActivity.start(host, url)
        screen = Robolectric.buildActivity(WallpaperSetActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        return screen!!.get()
    }

    private fun View.click(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle() // toasts are posted
    }

    @Test
    fun saveDownloadsWithProgressRecordsItAndHidesTheButton() {
        val activity = open(url)
        activity.window.decorView.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        Backend.await { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // Progress reaches 100%, and the pdkg_eqlo view and the save button both hide once the
        // file is saved.
        assertEquals("100%", activity.findViewById<TextView>(R.id.jvtttt_hhmu_qlkqj).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.pdkg_eqlo).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ntaqlt_txsqtfj_zdnxfi).visibility)
        val file = File(AdMaterialHelper.getLocalPath(url))
        assertEquals("zrfg_136.jpg", file.name)
        // The row for this url must show status 2, completed and total sizes both equal to the
        // file length, and the file's folder as its save dir.
        DownloadDbHelper(app).readableDatabase.rawQuery(
            "SELECT DOWNLOAD_STATUS, COMPLETED_SIZE, TOTAL_SIZE, SAVE_DIR_PATH FROM table_download WHERE URL=?", arrayOf(url)).use {
            assertTrue(it.moveToFirst())
            assertEquals(2, it.getInt(0)) // completed
            assertEquals(file.length(), it.getLong(1))
            assertEquals(file.length(), it.getLong(2))
            assertEquals(file.parent, it.getString(3))
        }
    }

    @Test
    fun settingNeedsTheDownloadThenSetsTheWallpaperFromTheFile() {
        val activity = open(url)
        val view = activity.window.decorView
        view.click(R.id.xpxz_lngvyu_ngvoey)
        // Before any save, a tap on set only toasts a request to download first.
        assertEquals("请下载后再来设置哦", ShadowToast.getTextOfLatestToast())

        view.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        Backend.await { ShadowToast.getTextOfLatestToast() == "保存成功" }
        view.click(R.id.xpxz_lngvyu_ngvoey)
        Backend.await { ShadowToast.getTextOfLatestToast() == "设置成功" }
        // The shadow WallpaperManager keeps the bitmap that was set for the system flag.
        val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        assertEquals(120, wallpaper!!.width) // the served picture is 120 x 200
        // A successful set also finishes the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveOfflineSaysTheNetworkFailed() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).clearAllNetworks()
        val activity = open(url)
        activity.window.decorView.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        // The network-error toast appears right after the click and idle, without waiting, so
        // nothing is downloaded.
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
        assertFalse(File(AdMaterialHelper.getLocalPath(url)).exists())
    }

    @Test
    fun withoutAllFilesAccessSaveAsksForItAndARefusalStopsThere() {
        val activity = open(url)
        // Access is withdrawn after the screen opens, so the missing access is found at save time.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ERRORED)
        activity.window.decorView.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        val tip = ShadowDialog.getLatestDialog() as SplashAdLoader
        tip.findViewById<TextView>(R.id.yfcri_iwmjjv).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, request.intent.action)
        // The screen asks for all-files access with request code 1001.
        assertEquals(1001, request.requestCode)
        // Result code 0 is RESULT_CANCELED, a refusal, so the screen toasts that file permission
        // cannot be used and saves nothing.
        shadowOf(activity).receiveResult(request.intent, 0, null)
        shadowOf(Looper.getMainLooper()).idle() // toasts are posted
        assertEquals("无法使用文件权限", ShadowToast.getTextOfLatestToast())
        assertFalse(File(AdMaterialHelper.getLocalPath(url)).exists())
    }

    @Test
    fun aFailedDownloadFreesTheScreenAndKeepsTheSaveButton() {
        val activity = open("https://images.example/wallpapers/zrfg/1.jpg") // not served: 404
        activity.window.decorView.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        // The failure shows as the eubr_uddol_zdvclrj view being enabled again and the pdkg_eqlo
        // view hidden.
        Backend.await { activity.findViewById<View>(R.id.eubr_uddol_zdvclrj).isEnabled &&
                activity.findViewById<View>(R.id.pdkg_eqlo).visibility == View.GONE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ntaqlt_txsqtfj_zdnxfi).visibility)
        assertEquals(null, ShadowToast.getTextOfLatestToast()) // online: no network message
    }

    /** With ads on, a save waits for the gate's ad and goes on when it closes. */
    private fun saveBehindTheAd(marked: Boolean, end: String) {
        Backend.adsOn()
        // Without the marker the gate shows a reward video instead of an interstitial, as the two
        // tests below check.
        if (!marked) PreferenceStore.put(AdDataWrapper.KEY_MARKER, "{marker: false}") // a start that was not marked
        val activity = open(url)
        activity.window.decorView.click(R.id.ntaqlt_txsqtfj_zdnxfi)
        Backend.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the ad shows, nothing has been downloaded yet.
        assertFalse(File(AdMaterialHelper.getLocalPath(url)).exists())
        // end names the control that ends the ad: close for the interstitial, finish for the
        // reward video.
        Backend.tap(ShadowDialog.getLatestDialog().window!!.decorView, end)
        Backend.await { ShadowToast.getTextOfLatestToast() == "保存成功" }
    }

    @Test
    fun markedSaveWaitsForTheInterstitial() {
        saveBehindTheAd(true, "close")
        // The ad that gated the save reports report_type 4 under its own bt_pname.
        Backend.awaitReport(backend.server, "report_type", "4", "bt_pname", "interstitial")
    }

    @Test
    fun unmarkedSaveWaitsForTheRewardVideo() {
        saveBehindTheAd(false, "finish")
        Backend.awaitReport(backend.server, "report_type", "4", "bt_pname", "reward_video")
    }
}
