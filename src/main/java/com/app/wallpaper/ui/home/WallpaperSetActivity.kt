/*
 * Shows one wallpaper image and lets the user either save it to storage or apply it as the device
 * wallpaper. A click sets wallpaperType and goes through checkPermissions, which checks the
 * network and storage access. It then calls next(), which shows an ad and runs applyWallpaper when
 * the ad ends. Saving runs an AdMaterialHelper download with progress callbacks. Applying decodes
 * the local file on a worker thread and posts an EventBus message that onEvent handles on the main
 * thread. While a download or apply runs, the close button is disabled, and its enabled state also
 * decides whether Back is honoured.
 */
package com.app.wallpaper.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.lorretec.kernel.KernelTool
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity
import com.common.event.message.EventMessage

import app.util2.areAllPermissionsGranted
import app.util2.showInterstitial
import app.util2.showRewardVideo

import app.util2.BannerLoader
import app.util2.ClickBinder
import app.util2.NetworkUtils
import app.util2.SpUtils
import app.util2.ToastUtils
import app.download.core.util.AdMaterialHelper
import app.download.core.util.DownloadListener
import app.download.storage.db.task.DownloadTask
import common.image.core.ImageLoader
import app.permissions.RxPermissions as PermissionRequester
import app.dialog.ExtraParam as PermissionDeniedDialog
import app.dialog.SplashAdLoader as PermissionTipDialog

import me.jessyan.autosize.utils.LogUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.File

class WallpaperSetActivity : BaseActivity() {
    /**
     * Holds the latest dialog built by showPermissionDeniedDialog; each call replaces it with a
     * new instance.
     */
    private var dialog: PermissionDeniedDialog? = null

    // 1 = save to storage, 2 = set as desktop wallpaper, 3 = set as charging wallpaper
    private var wallpaperType = 0
    private var isApplying = false
    private var isDownloading = false

    /**
     * Legacy storage permissions, used only below Android 11; checked with
     * areAllPermissionsGranted and requested through PermissionRequester.
     */
    val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    companion object {
        // Kept in the companion, so it is shared by every instance of this screen; initView
        // prefers the intent extra and falls back to this value only when the extra is absent.
        private var wallpaperPath = ""

        // Writes both the static field and the intent extra, so initView resolves the same path
        // either way.
        fun start(context: Context, wallpaper: String) {
            val intent = Intent(context, WallpaperSetActivity::class.java)
            wallpaperPath = wallpaper
            intent.putExtra("wallpaperPath", wallpaper)
            context.startActivity(intent)
        }
    }

    // Back is swallowed while the close button is disabled (an operation is running)
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            // The close button is disabled by download onStart/onDownloading and by
            // applyWallpaper, and re-enabled by onEvent and the other download callbacks, so Back
            // is blocked exactly while it is disabled.
            if (findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).isEnabled) {
                return super.dispatchKeyEvent(event)
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        BannerLoader.load(this, findViewById<RelativeLayout>(R.id.mfhgsk_cdpt_qpvwnfx))
        // Must be registered before any apply starts, because applyBitmap reports its result only
        // through EventBus; onDestroy unregisters.
        EventBus.getDefault().register(this)

        findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setOnClickListener { finish() }
        // A screen that the system restores reads the path back from its intent.
        wallpaperPath = intent.getStringExtra("wallpaperPath") ?: wallpaperPath
        val request = ImageLoader.with().load(wallpaperPath)
        request.preload()
        request.into(findViewById<ImageView>(R.id.qfuvcic_cmebyeb))

        ClickBinder.bind(findViewById<LinearLayout>(R.id.ntaqlt_txsqtfj_zdnxfi), object : ClickBinder.Listener {
            override fun onClick() {
                // Save is ignored while the close button is disabled; type 1 makes applyWallpaper
                // take the download branch after the ad.
                if (!isDownloading && findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).isEnabled) {
                    isDownloading = false
                    wallpaperType = 1
                    checkPermissions()
                }
            }
        })
        ClickBinder.bind(findViewById<TextView>(R.id.xpxz_lngvyu_ngvoey), object : ClickBinder.Listener {
            override fun onClick() {
                // Set goes through startIfDownloaded, so it proceeds only when a local copy of the
                // file exists.
                if (!isApplying && findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).isEnabled) {
                    isApplying = false
                    wallpaperType = 2
                    startIfDownloaded()
                }
            }
        })
        // Runs once at start-up and again after a finished download, so the save button is shown
        // only while no local copy exists.
        updateSaveButton()
    }

    /**
     * After file access: showInterstitial if KernelTool.isKMarker(), else showRewardVideo; each
     * runs applyWallpaper when its ad closes, or at once with ads off.
     */
    fun next() {
        if (KernelTool.isKMarker()) {
            showInterstitial { applyWallpaper() }
        } else {
            showRewardVideo { applyWallpaper() }
        }
    }

    /**
     * Any result re-checks all-files access: on Android 11+ without it, a toast is shown and the
     * flow stops; otherwise it continues to next(), just like the callback in
     * requestAllFilesAccess.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            ToastUtils.show("无法使用文件权限")
        } else {
            next()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventMessage: EventMessage) {
        // Both messages come from applyBitmap on a worker thread; ThreadMode.MAIN delivers them
        // here on the UI thread. Both restore the close button and hide the progress overlay, and
        // only success closes the screen.
        if (eventMessage.message == "to_finish") {
            findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
            findViewById<LinearLayout>(R.id.ffdmn_iwxd_tthdvbb).setVisibility(View.GONE)
            ToastUtils.show("设置成功")
            finish()
        } else if (eventMessage.message == "to_error") {
            findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
            findViewById<LinearLayout>(R.id.ffdmn_iwxd_tthdvbb).setVisibility(View.GONE)
            ToastUtils.show("设置失败")
        }
    }

    /**
     * Setting needs the downloaded file, because applyBitmap decodes from
     * AdMaterialHelper.getLocalPath rather than from the remote path.
     */
    fun startIfDownloaded() {
        if (AdMaterialHelper.isDownloaded(wallpaperPath)) {
            checkPermissions()
        } else {
            ToastUtils.show("请下载后再来设置哦")
        }
    }

    // On Android 11+ asks for "all files access" before running the callback
    fun requestAllFilesAccess(requestCode: Int, callback: (() -> Unit)?) {
        // When access is missing, the callback is not run here; the flow resumes in
        // onActivityResult after the settings screen returns with the given requestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = PermissionTipDialog(this, 2)
            dialog.clickListener = object : PermissionTipDialog.ActivityNavigator {
                override fun onClick() {
                    val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                    startActivityForResult(intent, requestCode)
                }
            }
            dialog.show()
        } else {
            callback?.invoke()
        }
    }

    fun updateSaveButton() {
        if (AdMaterialHelper.isDownloaded(wallpaperPath)) {
            findViewById<LinearLayout>(R.id.ntaqlt_txsqtfj_zdnxfi).setVisibility(View.GONE)
        } else {
            findViewById<LinearLayout>(R.id.ntaqlt_txsqtfj_zdnxfi).setVisibility(View.VISIBLE)
        }
    }

    fun showPermissionDeniedDialog() {
        // The cancel listener is an empty object, so only the interface's default members apply.
        this.dialog = PermissionDeniedDialog(this, 2)
        dialog!!.setOnCancelListener(object : PermissionDeniedDialog.OnCancelListener {})
        dialog!!.show()
    }

    fun downloadWallpaper() {
        // Guards against a second download: if a local copy already exists, a toast is shown and
        // download is never called.
        if (AdMaterialHelper.isDownloaded(wallpaperPath)) {
            ToastUtils.show("已下载")
            return
        }
        // Every view change in these callbacks is posted with runOnUiThread, so views are touched
        // on the main thread whichever thread the listener runs on.
        AdMaterialHelper.download(wallpaperPath, object : DownloadListener {

            override fun onAlreadyDownload() {
                LogUtils.d("download onAlreadyDownload")
            }

            // Pause, cancel and error all end the busy state the same way: the close button is
            // enabled again and the progress panel is hidden.
            override fun onPause(task: DownloadTask?) {
                LogUtils.d("download onPause")
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
                    findViewById<LinearLayout>(R.id.pdkg_eqlo).setVisibility(View.GONE)
                }
            }

            override fun onStart(task: DownloadTask?) {
                LogUtils.d("download onStart")
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(false)
                    findViewById<LinearLayout>(R.id.pdkg_eqlo).setVisibility(View.VISIBLE)
                }
            }

            override fun onPrepare(task: DownloadTask?) {
                LogUtils.d("download onPrepare")
            }

            override fun onCancel(task: DownloadTask?) {
                LogUtils.d("download onCancel")
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
                    findViewById<LinearLayout>(R.id.pdkg_eqlo).setVisibility(View.GONE)
                }
            }

            override fun onError(task: DownloadTask?, errorCode: Int) {
                LogUtils.d("download onError")
                runOnUiThread {
                    // The network toast appears only when the device is offline; other error codes
                    // end silently.
                    if (!NetworkUtils.isConnected()) {
                        Toast.makeText(this@WallpaperSetActivity, "网络连接异常！", Toast.LENGTH_LONG).show()
                    }
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
                    findViewById<LinearLayout>(R.id.pdkg_eqlo).setVisibility(View.GONE)
                }
            }

            override fun onDownloading(task: DownloadTask?) {
                LogUtils.d("download onDownloading")
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(false)
                    // The progress value is truncated, not rounded: for example, 42.7 becomes 42
                    // and shows as "42%".
                    findViewById<TextView>(R.id.jvtttt_hhmu_qlkqj).setText((task?.getProgress()?.toInt()).toString() + "%")
                }
            }

            // On completion the UI is restored and the saved file is broadcast for media scanning,
            // and then updateSaveButton re-reads the download state so the save button can hide.
            override fun onCompleted(task: DownloadTask?) {
                LogUtils.d("download onCompleted")
                runOnUiThread {
                    findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(true)
                    findViewById<LinearLayout>(R.id.pdkg_eqlo).setVisibility(View.GONE)
                    // Let the media scanner pick up the saved file
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    val uri = Uri.fromFile(File(AdMaterialHelper.getLocalPath(wallpaperPath)))
                    intent.data = uri
                    sendBroadcast(intent)
                    ToastUtils.show("保存成功")
                    updateSaveButton()
                }
            }
        })
    }

    @SuppressLint("CheckResult")
    fun checkPermissions() {
        // Saving downloads the file; setting (type 2) uses the local copy and works offline.
        if (wallpaperType != 2 && !NetworkUtils.isConnected()) {
            Toast.makeText(this, "网络连接异常！", Toast.LENGTH_LONG).show()
            return
        }
        // On Android 11+ the legacy permissions are never requested; only all-files access
        // matters, and next() runs at once if it is already granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requestAllFilesAccess(0x3E9) { next() }
        } else if (areAllPermissionsGranted(*permissions)) {
            next()
        } else if (!SpUtils.getBoolean("isHomeFragmentReqPer")) {
            // The runtime request is only offered until the user has denied it permanently
            val dialog = PermissionTipDialog(this, 2)
            dialog.clickListener = object : PermissionTipDialog.ActivityNavigator {
                override fun onClick() {
                    // One answer for both permissions: the first denied one, else a granted one.
                    PermissionRequester(this@WallpaperSetActivity).requestEach(*permissions)
                        .reduce { first, next -> if (first.granted) next else first }.subscribe { permission ->
                        if (permission.granted) {
                            next()
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showPermissionDeniedDialog()
                        } else {
                            SpUtils.put("isHomeFragmentReqPer", true)
                            showPermissionDeniedDialog()
                        }
                    }
                }
            }
            dialog.show()
        } else {
            showPermissionDeniedDialog()
        }
    }

    /**
     * Runs on the worker thread started by applyWallpaper. Any exception from decoding or from
     * setBitmap is turned into "to_error", so onEvent always restores the UI.
     */
    private fun applyBitmap(wallpaperMgr: WallpaperManager) {
        try {
            wallpaperMgr.setBitmap(BitmapFactory.decodeFile(AdMaterialHelper.getLocalPath(wallpaperPath)))
            EventBus.getDefault().post(EventMessage.getInstance("to_finish"))
        } catch (e: Exception) {
            EventBus.getDefault().post(EventMessage.getInstance("to_error"))
        }
    }

    /**
     * Type 1 downloads the file; every other type applies it as the wallpaper. Types 2 and 3 set
     * their own progress label, and other values leave the label unchanged.
     */
    fun applyWallpaper() {
        if (wallpaperType == 1) {
            downloadWallpaper()
        } else {
            val wallpaperMgr = WallpaperManager.getInstance(this)
            // Disabling the close button here is what swallows Back and blocks both click handlers
            // until onEvent enables it again.
            findViewById<LinearLayout>(R.id.eubr_uddol_zdvclrj).setEnabled(false)
            findViewById<LinearLayout>(R.id.ffdmn_iwxd_tthdvbb).setVisibility(View.VISIBLE)
            when (wallpaperType) {
                2 -> findViewById<TextView>(R.id.svvjzwo_dbgviuu).setText("桌面壁纸设置中")
                3 -> findViewById<TextView>(R.id.svvjzwo_dbgviuu).setText("充电壁纸设置中")
            }
            // setBitmap and decodeFile run off the main thread; their result returns only as an
            // EventBus message.
            Thread { applyBitmap(wallpaperMgr) }.start()
        }
    }

    override fun initData() {}

    override fun setLayoutId(): Int {
        return R.layout.walls_activity_set
    }
}
