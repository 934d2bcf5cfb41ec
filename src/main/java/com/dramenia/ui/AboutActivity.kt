/*
 * Builds the app's about and settings screen: it loads a native ad and a banner, shows the version
 * name, and keeps a toggle in sync with the stored notification setting. Each remaining row is
 * wired through ClickBinder to open a web page, start another screen, run a version check, or
 * start one of two confirmation flows. Account cancellation and consent revocation both end by
 * posting the shared dismissRunnable on mainHandler after DELAY_EXIT, which then clears the stored
 * login state. The version check runs as a Main-dispatcher coroutine held in updateJob, and
 * onDestroy cancels that job.
 */
package com.dramenia.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import com.cs.wallpapers.yqsjbz.R
import com.google.gson.Gson
import com.network.config.bean.ConfigRequest
import com.network.config.bean.VersionInfo
import com.umeng.analytics.MobclickAgent
import com.prisanex.app.main.base.BaseActivity
import DrabeTix.feature.common.common.web.AdDataWrapper
import app.util2.bindClick
import app.di.network.api.ApiModule
import common.store.core.helper.NotificationConfig
import app.util2.BannerLoader
import app.util2.ChannelUtil
import app.util2.ClickBinder
import app.util2.SpUtils
import app.util2.ToastUtils
import common.util.core.helper.UserCache
import app.util2.VersionUtil
import app.dialog.DownloadTask
import common.widget.core.helper.UpdateDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import router.core.helper.launch.ActivityNavigator
import app.dialog.RevokeConsentDialog
import app.util2.loadNativeAd

class AboutActivity : BaseActivity() {

    companion object {
        /**
         * Delay in milliseconds before the login state is cleared after either confirmation; 3000
         * ms matches the three seconds the toasts announce.
         */
        private const val DELAY_EXIT = 3000L
    }

    /**
     * Created on the first click of the cancellation row with mode 0 and reused afterwards; its
     * confirm listener is set again on each click, so only the latest one is kept.
     */
    private var cancelWarningDialog: DownloadTask? = null
    private var updateDialog: UpdateDialog? = null
    /**
     * Second-step dialog of the cancellation flow, created once with mode 1 by showLogoutDialog.
     */
    private var logoutDialog: DownloadTask? = null
    private var agreementDialog: RevokeConsentDialog? = null
    /**
     * onDestroy clears this handler's queue; the delayed login clear is posted on mainHandler
     * instead.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var updateJob: Job? = null
    private var mainHandler = Handler(Looper.getMainLooper())
    /**
     * One shared instance is posted by both confirmation paths. If both are confirmed within 3 s
     * it is queued twice, and the first run drops the other copy through
     * removeCallbacksAndMessages.
     */
    private val dismissRunnable = Runnable {
        clearLoginState()
    }

    override fun setLayoutId(): Int {
        return R.layout.about_activity_about
    }

    /**
     * Removes pending callbacks first so a second queued clear does not run again. It then writes
     * the login flag twice, through setLoginFlag and the "is_login" key, blanks the token and
     * phone, turns notifications off, and empties UserCache and the oaid holder.
     */
    private fun clearLoginState() {
        mainHandler.removeCallbacksAndMessages(null)
        SpUtils.setLoginFlag(false)
        NotificationConfig.getInstance().setNotificationOn(false)
        UserCache.clear()
        SpUtils.put("is_login", false)
        SpUtils.put("login_token", "")
        SpUtils.put("login_phone", "")
        AdDataWrapper.oaid.clear()
    }

    private fun onCloseClick(it: View) {
        finish()
    }

    /**
     * Reached only from the confirm listener of cancelWarningDialog, so the user confirms twice
     * before the delayed clear is posted.
     */
    fun showLogoutDialog() {
        if (logoutDialog == null) {
            logoutDialog = DownloadTask(this, 1)
        }
        logoutDialog?.setOnConfirmListener(object : DownloadTask.OnConfirmListener {
            override fun onConfirm() {
                Toast.makeText(this@AboutActivity, "已注销，3s后将自动退出应用", Toast.LENGTH_SHORT)
                    .show()
                mainHandler.postDelayed(dismissRunnable, DELAY_EXIT)
            }
        })
        logoutDialog?.show()
    }

    /**
     * Loads the native ad into its container and makes the close image finish the activity.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initData() {
        val container = findViewById<FrameLayout>(R.id.acphw_xberxqo)
        loadNativeAd(this, container)
        findViewById<ImageView>(R.id.ufsabt_yvrva).setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These three first-run keys are set to true every time this screen is built.
        SpUtils.put("isFirst", true)
        SpUtils.put("isFirstWall", true)
        SpUtils.put("isFirst1", true)

        val banner = findViewById<RelativeLayout>(R.id.btguv_ojimjuw_qjoy)
        BannerLoader.load(this, banner)

        val versionTv = findViewById<TextView>(R.id.tqcmj_unofpy_srenia)
        versionTv.text = "V ${VersionUtil.versionName}"

        // The button's selected state stands for notifications being on, so it starts from the
        // stored value.
        findViewById<ImageButton>(R.id.jzeypzj_idtktg).isSelected =
            NotificationConfig.getInstance().isNotificationOn()

        findViewById<ImageButton>(R.id.jzeypzj_idtktg).bindClick {
            val btn = findViewById<ImageButton>(R.id.jzeypzj_idtktg)
            val current = btn.isSelected
            // The toggle flips the selection and stores the new value. For example, selected true
            // becomes false and setNotificationOn(false) is saved.
            btn.isSelected = !current
            NotificationConfig.getInstance().setNotificationOn(btn.isSelected)
        }

        val beian = findViewById<LinearLayout>(R.id.ymyf_ymngcl)
        ClickBinder.bind(beian, object : ClickBinder.Listener {
            override fun onClick() {
                // Opens the record query page with mode 1; the agreement rows below pass 0 for
                // that argument.
                AdDataWrapper.open(
                    this@AboutActivity,
                    "https://beian.miit.gov.cn/#/Integrated/recordQuery",
                    "备案",
                    1
                )
            }
        })

        val check = findViewById<RelativeLayout>(R.id.tpikrf_zdmbr)
        ClickBinder.bind(check, object : ClickBinder.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(this@AboutActivity, "jcgx")
                val channel = ChannelUtil.getChannel(this@AboutActivity)
                // The server is expected to return a config whose configValue holds a VersionInfo
                // as JSON, looked up by app source, channel and this config key.
                val req = ConfigRequest().apply {
                    appSource = "yqsjbz"
                    channelName = channel
                    configKey = "version_message_info"
                }
                // Launched on the Main dispatcher so the dialog and toasts can be shown directly
                // from the coroutine. The job is kept in updateJob and cancelled at destroy.
                updateJob = CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // A new ApiModule is built on every click of this row.
                        val api = ApiModule(1)
                        val resp = api.service.checkVersion(req)
                        // Any response other than code 200 with a data body falls through to the
                        // latest-version toast. So does an empty configValue. Network or Gson
                        // exceptions end in the check-failed toast via the catch.
                        if (resp.code == 200 && resp.data != null) {
                            val config = resp.data
                            if (!config?.configValue.isNullOrEmpty()) {
                                val versionInfo = Gson().fromJson(
                                    config?.configValue,
                                    VersionInfo::class.java
                                )
                                // Only status 1 goes on to compare versions; any other status
                                // shows the latest-version toast.
                                if (config?.status == 1) {
                                    // With status 1 but no versionId, nothing is shown, because
                                    // control goes straight to the return below.
                                    if (versionInfo?.versionId != null) {
                                        val local = VersionUtil.versionName
                                        // A dialog is built only when VersionUtil.isNewer reports
                                        // the remote versionId as newer than the local
                                        // versionName; otherwise the latest-version toast is
                                        // shown.
                                        if (VersionUtil.isNewer(
                                                local,
                                                versionInfo.versionId!!
                                            )
                                        ) {
                                            // If versionBody, downloadUrl or mustUpdate is null,
                                            // the !! throws. The catch then shows the
                                            // check-failed toast instead of a dialog.
                                            updateDialog = UpdateDialog(
                                                this@AboutActivity,
                                                versionInfo.versionId!!,
                                                versionInfo.versionBody!!,
                                                versionInfo.downloadUrl!!,
                                                versionInfo.mustUpdate!!
                                            )
                                            updateDialog?.show()
                                        } else {
                                            ToastUtils.show("您已是最新版本")
                                        }
                                    }
                                } else {
                                    ToastUtils.show("您已是最新版本")
                                }

                                // Returning here skips the fallback toast, so a parsed configValue
                                // never shows two messages.
                                return@launch
                            }
                        }
                        ToastUtils.show("您已是最新版本")
                    } catch (e: Exception) {
                        // When onDestroy cancels updateJob, the CancellationException is caught
                        // here as well. isActive is then false, so no failure toast appears for a
                        // closed screen.
                        if (isActive) ToastUtils.show("检查更新失败，请稍后重试")
                    }
                }
            }
        })

        val userAgree = findViewById<RelativeLayout>(R.id.vjjzmqy_aujeoax)
        ClickBinder.bind(userAgree, object : ClickBinder.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(this@AboutActivity, "xhys")
                AdDataWrapper.open(this@AboutActivity, "user_agreement", "用户协议", 0)
            }
        })

        val aboutUs = findViewById<RelativeLayout>(R.id.llwlwm_qpsm)
        ClickBinder.bind(aboutUs, object : ClickBinder.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(this@AboutActivity, "gywm")
                ActivityNavigator.start(this@AboutActivity, AboutUsActivity::class.java)
            }
        })

        val feedback = findViewById<RelativeLayout>(R.id.jbblu_chvj_pwavm)
        ClickBinder.bind(feedback, object : ClickBinder.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(this@AboutActivity, "yjfk")
                ActivityNavigator.start(this@AboutActivity, FeedbackActivity::class.java)
            }
        })

        val privacy = findViewById<RelativeLayout>(R.id.wkgr_bwjhq_fsbmf)
        ClickBinder.bind(privacy, object : ClickBinder.Listener {
            override fun onClick() {
                MobclickAgent.onEvent(this@AboutActivity, "ysxy")
                AdDataWrapper.open(this@AboutActivity, "privacy_agreement", "隐私政策", 0)
            }
        })

        // Account cancellation: first confirmation, then the logout dialog
        val logout = findViewById<RelativeLayout>(R.id.cuba_iakbb_kqcxjn)
        ClickBinder.bind(logout, object : ClickBinder.Listener {
            override fun onClick() {
                // Same lazy create-then-reuse pattern as logoutDialog, using mode 0 for the first
                // warning.
                if (cancelWarningDialog == null) {
                    cancelWarningDialog = DownloadTask(this@AboutActivity, 0)
                }
                cancelWarningDialog?.setOnConfirmListener(object : DownloadTask.OnConfirmListener {
                    override fun onConfirm() {
                        showLogoutDialog()
                    }
                })
                cancelWarningDialog?.show()
            }
        })

        val revoke = findViewById<RelativeLayout>(R.id.wjdw_yphh)
        ClickBinder.bind(revoke, object : ClickBinder.Listener {
            override fun onClick() {
                // The revoke dialog is built once and reused. Its callback shows the revoke toast
                // and posts the same delayed clear as the cancellation flow.
                if (agreementDialog == null) {
                    agreementDialog = RevokeConsentDialog(this@AboutActivity)
                }
                agreementDialog?.setOnClickListen(object : RevokeConsentDialog.ActivityNavigator {
                    override fun onClick() {
                        Toast.makeText(this@AboutActivity, "已撤销协议，3s后将自动退出应用", Toast.LENGTH_SHORT)
                            .show()
                        mainHandler.postDelayed(dismissRunnable, DELAY_EXIT)
                    }
                })
                agreementDialog?.show()
            }
        })

        val sdkList = findViewById<RelativeLayout>(R.id.gmjtab_ossn)
        ClickBinder.bind(sdkList, object : ClickBinder.Listener {
            override fun onClick() {
                // These two rows call the three-argument form of AdDataWrapper.open, leaving out
                // the mode value the other rows pass.
                AdDataWrapper.open(this@AboutActivity, "sdk_list_agreement", "第三方SDK列表")
            }
        })

        val infoList = findViewById<RelativeLayout>(R.id.ulaxwgb_sjxlolc)
        ClickBinder.bind(infoList, object : ClickBinder.Listener {
            override fun onClick() {
                AdDataWrapper.open(this@AboutActivity, "detailed_list_agreement", "收集个人信息明示清单")
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any exception thrown by the superclass result handling is caught and dropped, so it
        // never reaches the caller.
        try {
            super.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // Cancelling the job stops a pending version request. The catch above then stays silent
        // because the coroutine is no longer active.
        updateJob?.cancel()
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
    }
}
