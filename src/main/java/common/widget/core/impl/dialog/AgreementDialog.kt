/*
 * The consent text is one spannable string built from plain pieces and two clickable labels. Each
 * label's span opens a page through AdDataWrapper.open with its own key and title. Back and
 * outside taps cannot close the dialog; each button dismisses it before calling its listener
 * method.
 */
package common.widget.core.impl.dialog

import DrabeTix.feature.common.common.web.AdDataWrapper
import android.app.Activity
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.dialog.AdMaterialHelper
import app.util2.setOnClick
import com.cs.wallpapers.yqsjbz.R

/**
 * The first-run privacy dialog: links to the user agreement and the privacy policy, 同意 (onAgree)
 * and 不同意 (onDisagree). Only the two buttons close it.
 */
class AgreementDialog(private val activity: Activity, private val listener: Listener) : AdMaterialHelper(activity) {

    interface Listener {
        fun onAgree()
        fun onDisagree()
    }

    override fun getLayoutId() = R.layout.start_dialog_agreement

    override fun initView() {
        setCancelable(false)
        // The pieces are appended in reading order; link must be called at the point where its
        // label belongs.
        val text = SpannableStringBuilder("欢迎使用壁纸！请你阅读并同意")
        link(text, "《用户协议》", "user_agreement", "用户协议")
        text.append("和")
        link(text, "《隐私政策》", "privacy_agreement", "隐私政策")
        text.append("，了解我们如何收集、使用你的信息。点击“同意”即开始使用。")
        val body = findViewById<TextView>(R.id.start_agreement_text)
        body.text = text
        // Without LinkMovementMethod the ClickableSpans would get no taps.
        body.movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.start_agreement_agree).setOnClick {
            // Dismiss comes first in both buttons, so whatever the listener does next happens with
            // this dialog already closed.
            dismiss()
            listener.onAgree()
        }
        findViewById<TextView>(R.id.start_agreement_decline).setOnClick {
            dismiss()
            listener.onDisagree()
        }
    }

    private fun link(text: SpannableStringBuilder, label: String, key: String, title: String) {
        // start is read before the append, so the span covers exactly the label: after the
        // 14-character greeting, 《用户协议》 spans 14 to 20.
        val start = text.length
        text.append(label)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after the label out of the link.
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = AdDataWrapper.open(activity, key, title, 0)
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        /**
         * Builds and shows the dialog in one call.
         */
        fun show(activity: Activity, listener: Listener) = AgreementDialog(activity, listener).show()
    }
}
