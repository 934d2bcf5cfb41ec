/*
 * Shows the about screen: the back control closes the activity, and the version label shows
 * VersionUtil's version name after a "V " prefix.
 */
package com.dramenia.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.util2.VersionUtil
import com.cs.wallpapers.yqsjbz.R
import com.prisanex.app.main.base.BaseActivity

/** 关于我们: what the app is, and its version. */
class AboutUsActivity : BaseActivity() {

    override fun setLayoutId() = R.layout.about_activity_about_us

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<View>(R.id.about_us_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.about_us_version).text = "V ${VersionUtil.versionName}"
    }

    /**
     * Nothing to load here; initView fills the screen.
     */
    override fun initData() {}
}
