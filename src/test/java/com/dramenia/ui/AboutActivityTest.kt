/*
 * Checks the about screen. It shows the version and keeps the notification switch across screens.
 * It checks for updates against a backend server. It links to the agreement, filing, about-us and
 * feedback pages. After an account cancellation or a consent revocation, it clears consent, login
 * and the switch three seconds later. A test starts a server only when it needs one and keeps it
 * in server, so tearDown can stop one that is still running.
 */
package com.dramenia.ui

import DrabeTix.feature.common.common.web.AdDataWrapper
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.DownloadTask
import app.dialog.RevokeConsentDialog
import app.util2.SpUtils
import com.cs.wallpapers.yqsjbz.R
import com.priralia.cnjkee.fjhdkke.agreement.AgreementActivity
import com.updater.base.service.UpdateService
import common.store.core.helper.NotificationConfig
import common.widget.core.helper.UpdateDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import testing.Backend
import testing.ShadowMainApplication
import java.io.File
import java.nio.file.Files
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class AboutActivityTest {

    /**
     * A test that stops its own server sets this back to null, so tearDown does not stop it again.
     */
    private var server: BackendServer? = null

    @After
    fun tearDown() {
        server?.let { Backend.stop(it) }
    }

    private fun open() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    private fun AboutActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Waits until the latest toast has exactly this text.
     */
    private fun awaitToast(text: String) = Backend.await { ShadowToast.getTextOfLatestToast() == text }

    @Test
    fun showsTheVersionAndStoresTheNotificationSwitch() {
        val about = open()
        // The shown version 1.0.0 is what the update check compares with.
        assertEquals("V 1.0.0", about.findViewById<TextView>(R.id.tqcmj_unofpy_srenia).text.toString())
        val switch = about.findViewById<View>(R.id.jzeypzj_idtktg)
        assertFalse(switch.isSelected)
        switch.performClick()
        assertTrue(switch.isSelected)
        assertTrue(NotificationConfig.getInstance().isNotificationOn())
        // A second screen reads the stored value, so the switch is kept across screens.
        assertTrue(open().findViewById<View>(R.id.jzeypzj_idtktg).isSelected)
    }

    @Test
    fun aNewerServerVersionShowsTheUpdateDialogWhoseDownloadSavesTheFile() {
        server = Backend.start()
        // The served data carries versionId 1.0.1, newer than 1.0.0, so the check shows
        // UpdateDialog.
        open().tap(R.id.tpikrf_zdmbr)
        Backend.await { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("发现新版本 V1.0.1", dialog.findViewById<TextView>(R.id.about_update_version).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.about_update_body).text.contains("修复已知问题"))
        // Confirming starts UpdateService, stores the download address under KEY_URL and closes
        // the dialog.
        dialog.findViewById<View>(R.id.about_update_ok).performClick()
        val app = RuntimeEnvironment.getApplication()
        val started = shadowOf(app).nextStartedService
        assertEquals(UpdateService::class.java.name, started.component!!.className)
        assertEquals("https://gateway.example/download/app.apk", SpUtils.getString(UpdateService.KEY_URL))
        assertFalse(dialog.isShowing)
        // Robolectric only records started services, so the service is built from the captured
        // intent and given a start command.
        Robolectric.buildService(UpdateService::class.java, started).create().startCommand(0, 1)
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), UpdateService.FILE_NAME)
        // The download is done once the saved file's text equals the served file.
        Backend.await { saved.exists() && saved.readText() == File("stubs/server/data/app.apk").readText() }
    }

    @Test
    fun theSameVersionSaysLatestAndAFailedCheckSaysItFailed() {
        // A copy of the server data with the app's own version 1.0.0.
        val data = Files.createTempDirectory("data")
        // Every data file is copied into a temp folder, so the edit below leaves the shared data
        // untouched.
        File("stubs/server/data").listFiles()!!.forEach { it.copyTo(data.resolve(it.name).toFile()) }
        val gateway = data.resolve("gateway.json").toFile()
        // The replace matches the exact text with one space after the colon, so gateway.json must
        // keep that form.
        gateway.writeText(gateway.readText().replace("\"versionId\": \"1.0.1\"", "\"versionId\": \"1.0.0\""))
        // baseUrl gives the address in use, which the app receives through the app.backend
        // property.
        val s = BackendServer.start(0, data, Files.createTempDirectory("out")).also { server = it }
        System.setProperty("app.backend", s.baseUrl())
        val about = open()
        about.tap(R.id.tpikrf_zdmbr)
        awaitToast("您已是最新版本")
        assertFalse(ShadowDialog.getLatestDialog() is UpdateDialog)

        // awaitToast compares only the latest toast, so the reset keeps the previous toast from
        // matching.
        ShadowToast.reset()
        // With the server stopped, the next check fails and toasts that the update check failed.
        s.stop()
        server = null
        about.tap(R.id.tpikrf_zdmbr)
        awaitToast("检查更新失败，请稍后重试")
        System.clearProperty("app.backend")
    }

    @Test
    fun theLinksOpenTheirPages() {
        val about = open()
        // Each agreement entry passes its page key as url, with type 0.
        val pages = mapOf(
            R.id.vjjzmqy_aujeoax to "user_agreement", R.id.wkgr_bwjhq_fsbmf to "privacy_agreement",
            R.id.gmjtab_ossn to "sdk_list_agreement", R.id.ulaxwgb_sjxlolc to "detailed_list_agreement"
        )
        for ((id, key) in pages) {
            about.tap(id)
            val intent = shadowOf(about).nextStartedActivity
            assertEquals(AgreementActivity::class.java.name, intent.component!!.className)
            assertEquals(key, intent.getStringExtra("url"))
            assertEquals(0, intent.getIntExtra("type", -1))
        }
        about.tap(R.id.ymyf_ymngcl)
        val beian = shadowOf(about).nextStartedActivity
        // The filing entry passes an external web address, with type 1.
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", beian.getStringExtra("url"))
        assertEquals(1, beian.getIntExtra("type", -1))

        about.tap(R.id.llwlwm_qpsm)
        // The about-us intent is replayed into AboutUsActivity, which shows the same version
        // label.
        val us = Robolectric.buildActivity(AboutUsActivity::class.java, shadowOf(about).nextStartedActivity).setup().get()
        assertEquals("V 1.0.0", us.findViewById<TextView>(R.id.about_us_version).text.toString())
        about.tap(R.id.jbblu_chvj_pwavm)
        assertEquals(FeedbackActivity::class.java.name, shadowOf(about).nextStartedActivity.component!!.className)
    }

    /** Consent, login and the switch set; after the toast they are cleared 3 s later, not before. */
    private fun assertClearedThreeSecondsAfter(toast: String, confirm: () -> Unit) {
        // All three values are set first, so clearing each one can be seen.
        AdDataWrapper.oaid.setAgree(true)
        SpUtils.put("is_login", true)
        NotificationConfig.getInstance().setNotificationOn(true)
        confirm()
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // At 2.9 s of looper time consent is still given, and after 0.2 s more (3.1 s in total) it
        // is gone, so the clearing is timed between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertTrue(AdDataWrapper.oaid.isAgree())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertFalse(AdDataWrapper.oaid.isAgree())
        // With a default of true, a false result shows that is_login was written as false rather
        // than removed.
        assertFalse(SpUtils.getBoolean("is_login", true))
        assertFalse(NotificationConfig.getInstance().isNotificationOn())
    }

    @Test
    fun accountCancellationTakesTwoDialogsThenClearsTheState() {
        val about = open()
        assertClearedThreeSecondsAfter("已注销，3s后将自动退出应用") {
            // Cancellation asks twice, a notice and then a confirmation, both DownloadTask dialogs
            // confirmed through ccva_pkeu.
            about.tap(R.id.cuba_iakbb_kqcxjn)
            val first = ShadowDialog.getLatestDialog() as DownloadTask
            assertEquals("注销提示", first.findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text.toString())
            first.findViewById<View>(R.id.ccva_pkeu).performClick()
            val second = ShadowDialog.getLatestDialog() as DownloadTask
            assertEquals("确认注销", second.findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp).text.toString())
            second.findViewById<View>(R.id.ccva_pkeu).performClick()
        }
    }

    @Test
    fun revokingConsentClearsTheStateAfterItsDialog() {
        val about = open()
        assertClearedThreeSecondsAfter("已撤销协议，3s后将自动退出应用") {
            // Revoking consent needs one confirmation in the RevokeConsentDialog.
            about.tap(R.id.wjdw_yphh)
            (ShadowDialog.getLatestDialog() as RevokeConsentDialog).findViewById<View>(R.id.ccva_pkeu).performClick()
        }
    }
}
