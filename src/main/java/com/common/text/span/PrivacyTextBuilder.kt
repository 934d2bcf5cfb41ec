package com.common.text.span

import android.text.SpannableStringBuilder
import android.widget.TextView

/** Joins pieces of text and sets them on a TextView at build(). */
class PrivacyTextBuilder private constructor(private val textView: TextView) {

    private val text = SpannableStringBuilder()

    fun append(part: CharSequence): PrivacyTextBuilder = apply { text.append(part) }

    fun build() {
        textView.text = text
    }

    companion object {
        fun from(textView: TextView) = PrivacyTextBuilder(textView)
    }
}
