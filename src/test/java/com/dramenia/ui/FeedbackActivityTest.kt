/*
 * Robolectric tests drive the feedback screen only through its views. `submit` builds the activity
 * and fills the content and phone fields. Each test then taps a button and checks the latest
 * toast, whether the activity is finishing and what the backend rule recorded. The accepted case
 * sets the Android ID and consent before the page is built, then parses the one recorded feedback
 * body. The contact-dialog case checks the clipboard and that nothing was submitted.
 */
package com.dramenia.ui

import DrabeTix.feature.common.common.web.AdDataWrapper
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.cs.wallpapers.yqsjbz.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.ShadowMainApplication

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMainApplication.MainProcess::class])
class FeedbackActivityTest {

    @get:Rule val backend = Backend.Server()

    /**
     * `setup()` runs create, start and resume first, so the text goes into live views; nothing is
     * tapped here despite the name.
     */
    private fun submit(content: String, phone: String): FeedbackActivity {
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.vlftz_xijbew_lgry).setText(content)
        page.findViewById<EditText>(R.id.yighedh_htygkm_bplpb).setText(phone)
        return page
    }

    private fun FeedbackActivity.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun aWrongPhoneNumberIsRefused() {
        // This 11-digit number produces the phone toast, and the page must stay open.
        val page = submit("很好用", "12345678901")
        page.tap(R.id.cbjf_asicohm_jcstuu)
        Backend.await { ShadowToast.getTextOfLatestToast() == "请输入正确的手机号码" }
        assertFalse(page.isFinishing)
    }

    @Test
    fun emptyContentIsRefused() {
        // Content made only of spaces gets the empty-field toast even with a phone number that the
        // accepted case takes.
        val page = submit("   ", "13800138000")
        page.tap(R.id.cbjf_asicohm_jcstuu)
        Backend.await { ShadowToast.getTextOfLatestToast() == "反馈内容或者联系人不能为空" }
        assertFalse(page.isFinishing)
    }

    @Test
    fun validFeedbackIsSentWithTheChosenTypeThenThePageCloses() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The Android ID and consent must be in place before the page exists; the sent `deviceId`
        // is expected as the lowercase form of this value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "ABC123")
        AdDataWrapper.oaid.setAgree(true)
        // The surrounding spaces are expected to be trimmed from the sent content.
        val page = submit("  很好用  ", "13800138000")
        val other = page.findViewById<RadioButton>(R.id.whnukk_dwcdzmn)
        // Checking this option tints it red while the other option stays white.
        other.isChecked = true
        val red = page.resources.getColor(R.color.red)
        assertEquals(ColorStateList.valueOf(red), other.backgroundTintList)
        assertEquals(ColorStateList.valueOf(page.resources.getColor(R.color.white)),
            page.findViewById<View>(R.id.ijkfx_xfrpwl_akxgdth).backgroundTintList)

        page.tap(R.id.cbjf_asicohm_jcstuu)
        // Waiting for `isFinishing` rather than the toast means the request has finished before
        // the recorded body is read.
        Backend.await { page.isFinishing }
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast())
        // `single()` fails unless exactly one feedback was recorded; the fields sit under a
        // `request` object.
        val sent = JsonParser.parseString(backend.server.feedbacks().single()).asJsonObject["request"].asJsonObject
        // The option checked above is expected to send type 99.
        assertEquals(99, sent["feedbackType"].asInt)
        assertEquals("很好用", sent["content"].asString)
        assertEquals("13800138000", sent["contactInformation"].asString)
        assertEquals("1.0.0", sent["appVersion"].asString)
        assertEquals("abc123", sent["deviceId"].asString)
        assertEquals("yqsjbz", sent["appSource"].asString)
    }

    @Test
    fun theContactDialogCopiesTheNumber() {
        // Empty fields are enough here, since this test never submits.
        val page = submit("", "")
        page.tap(R.id.aiadegp_jphjdg_yvuj)
        val dialog = ShadowDialog.getLatestDialog()
        // One dialog button copies the number and shows a toast; the other one closes the dialog.
        dialog.findViewById<View>(R.id.xrtudb_drwdy_vkvpmg).performClick()
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.txj_gezvsrldw_nnph).performClick()
        assertFalse(dialog.isShowing)
        // Neither dialog action may send feedback.
        assertTrue(backend.server.feedbacks().isEmpty())
    }
}
