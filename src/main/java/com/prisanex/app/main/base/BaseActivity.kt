package com.prisanex.app.main.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cs.wallpapers.yqsjbz.R
import com.gyf.immersionbar.ImmersionBar
import shell.activity.stack.manager.ActivityStack

/**
 * The screens' base: layout, portrait, the activity stack, a light status bar, then initView
 * before initData (as AgreementActivity.onCreate does).
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        try { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } catch (e: Exception) {}
        ActivityStack.getInstance().register(this)
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).init()
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().unregister(this)
    }
}
