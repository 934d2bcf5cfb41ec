/*
 * Each screen subclass gets one creation sequence from onCreate and a matching teardown from
 * onDestroy. The content view is set before anything else, so later steps and both subclass hooks
 * can find views. Registrations made here with ActivityStack and the clear broadcast are undone in
 * onDestroy, so a destroyed screen leaves the stack and stops listening.
 */
package com.prisanex.app.main.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.cs.wallpapers.yqsjbz.R
import com.gyf.immersionbar.ImmersionBar
import shell.activity.stack.manager.ActivityStack

/**
 * The screens' base: layout, portrait, the activity stack, the splash's "clearactivity_action"
 * (which finishes the screen), a light status bar, then initView before initData (as
 * AgreementActivity.onCreate does).
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * One receiver per instance, so every registered screen finishes on the same single broadcast.
     */
    private val clearReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = finish()
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // Any exception from requesting portrait is swallowed, so a screen that cannot be locked
        // still finishes onCreate.
        try { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } catch (e: Exception) {}
        ActivityStack.getInstance().register(this)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside the app; this
        // registration is paired with the unregister in onDestroy.
        ContextCompat.registerReceiver(this, clearReceiver, IntentFilter("clearactivity_action"), ContextCompat.RECEIVER_NOT_EXPORTED)
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).init()
        // initView runs after the layout, stack and bars are set up; initData runs after it, once
        // the views are ready.
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().unregister(this)
        // Pairs with the registration in onCreate; the destroyed screen must not keep receiving.
        unregisterReceiver(clearReceiver)
    }
}
