/*
 * Robolectric checks of the app's dialogs. They cover text chosen by a type or step argument,
 * which clicked id closes a dialog without calling back, and which one calls the listener once.
 * The looping tests build a fresh dialog for each map entry, so a new type is covered by adding an
 * entry with its expected words.
 */
package app.dialog

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cs.wallpapers.yqsjbz.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class AppDialogsTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Dialog.click(id: Int) = findViewById<TextView>(id).performClick()

    @Test
    fun cancelAccountDialogWarnsThenConfirms() {
        var confirmed = 0
        // Step 0 is the first warning: the id clicked here closes it without confirming.
        val first = DownloadTask(activity, 0)
        first.setOnConfirmListener(object : DownloadTask.OnConfirmListener {
            override fun onConfirm() { confirmed++ }
        })
        first.show()
        assertEquals("注销提示", first.text(R.id.vqrnu_umtfqls_xbhp))
        assertEquals("注销", first.text(R.id.ccva_pkeu))
        first.click(R.id.pkyjvc_bjuvevi_xbwdxj)
        assertEquals(0, confirmed)
        assertFalse(first.isShowing)

        // Step 1 has its own title and body. Its confirm id calls the shared counter once, taking
        // it from 0 to 1.
        val second = DownloadTask(activity, 1)
        second.setOnConfirmListener(object : DownloadTask.OnConfirmListener {
            override fun onConfirm() { confirmed++ }
        })
        second.show()
        assertEquals("确认注销", second.text(R.id.vqrnu_umtfqls_xbhp))
        assertTrue(second.text(R.id.lexcfwa_fsoshy).contains("彻底删除你的相关信息"))
        second.click(R.id.ccva_pkeu)
        assertEquals(1, confirmed)
        assertFalse(second.isShowing)
    }

    @Test
    fun revokeConsentDialogNamesTheAppAndConfirms() {
        var clicks = 0
        val dialog = RevokeConsentDialog(activity)
        dialog.setOnClickListen(object : RevokeConsentDialog.ActivityNavigator {
            override fun onClick() { clicks++ }
        })
        dialog.show()
        // Splitting on the app name gives one more piece than it has matches, so size - 1 counts
        // them; three mentions are expected.
        assertEquals(3, dialog.text(R.id.lexcfwa_fsoshy).split("壁纸").size - 1)
        dialog.click(R.id.pkyjvc_bjuvevi_xbwdxj)
        assertEquals(0, clicks)
        dialog.show()
        dialog.click(R.id.ccva_pkeu)
        assertEquals(1, clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun permissionTipDialogTextsFollowTheTypeAndConfirmCallsTheListener() {
        val texts = mapOf(1 to "相机权限", 3 to "定位权限", 5 to "所有文件访问权限")
        // clicks resets per type, so each dialog is judged alone: the first id closes without a
        // call and the second calls exactly once.
        for ((type, words) in texts) {
            var clicks = 0
            val dialog = SplashAdLoader(activity, type)
            dialog.clickListener = object : SplashAdLoader.ActivityNavigator {
                override fun onClick() { clicks++ }
            }
            dialog.show()
            assertTrue(dialog.text(R.id.qgnwu_uimtm).contains(words))
            dialog.click(R.id.rukhlk_uudl)
            assertEquals(0, clicks)
            dialog.show()
            dialog.click(R.id.yfcri_iwmjjv)
            assertEquals(1, clicks)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun deniedDialogNamesThePermissionOfEachType() {
        // Types 2 and 4 share a title. Type 0 gets the generic title, and its body names system
        // settings instead of the app.
        val titles = mapOf(1 to "无法使用相机", 2 to "无法使用存储权限", 4 to "无法使用存储权限", 3 to "无法使用位置权限",
            0 to "无法使用权限")
        for ((type, title) in titles) {
            val dialog = ExtraParam(activity, type)
            dialog.show()
            assertEquals(title, dialog.text(R.id.dqcn_cxszs))
            assertTrue(dialog.text(R.id.qgnwu_uimtm).contains(if (type == 0) "系统设置" else "【壁纸】"))
            dialog.click(R.id.rukhlk_uudl)
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun topPermissionDialogExplainsEachType() {
        val expected = mapOf(1 to ("相机权限使用说明" to R.mipmap.idggszj), 2 to ("存储权限使用说明" to R.mipmap.viuva),
            4 to ("存储权限使用说明" to R.mipmap.viuva), 3 to ("位置权限使用说明" to R.mipmap.yolflnwd))
        for ((type, pair) in expected) {
            val dialog = RewardAdListener(activity, type)
            dialog.show()
            assertEquals(pair.first, dialog.text(R.id.vqrnu_umtfqls_xbhp))
            val image = dialog.findViewById<ImageView>(R.id.ybgf_idgg_tegzz)
            // createdFromResId shows which mipmap the image view was set from.
            assertEquals(pair.second, shadowOf(image.drawable).createdFromResId)
            // Each type's dialog is dismissed before the next one is built.
            dialog.dismiss()
        }
    }
}
