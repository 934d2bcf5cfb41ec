/*
 * Sets up the app process: it stores the application context in the companion, initializes MMKV,
 * gives each secondary process its own WebView data directory and stops there. In the main process
 * it starts Koin and fills kernel self data, then may start Umeng analytics. Starting analytics
 * registers this class for activity and process lifecycle callbacks and may start ads. Those
 * callbacks keep ActivityStack's current activity up to date and, when the kernel marker is set,
 * release its resources when the app goes to the background. Resources are pinned to a font scale
 * of 1 through getResources, which onConfigurationChanged also triggers.
 */
package com.prisanex.app.main

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.entr.KernelSelfData
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_SingleTask_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Activity_T
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Landscape_Activity
import com.bytedance.sdk.openadsdk.stub.activity.Stub_Standard_Portrait_Activity
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.prisanex.resource.manager.ResourceManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.LogUtils
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import shell.activity.stack.manager.ActivityStack
import shell.ad.config.AdConfig
import shell.ad.config.SplashAdLoader
import shell.ad.loader.manager.TVspLida
import app.di.modules.core.ModuleSetup
import shell.resource.preload.loader.ResourcePreloader
import DrabeTix.feature.common.common.web.AdDataWrapper
import app.util2.ChannelUtil
import app.util2.SpUtils

class MainApplication : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()
        // CONTEXT must be set first, because reading the companion's notNull delegate before this
        // line throws IllegalStateException.
        CONTEXT = applicationContext
        MMKV.initialize(this)
        if (Build.VERSION.SDK_INT >= 28) {
            val processName = getProcessName(this)
            // Secondary processes need their own WebView data directory
            if (packageName != processName) {
                // Android 9 and later forbid processes from sharing one WebView data directory, so
                // a process named pkg:remote gets a directory suffixed with that name.
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // Only the main process continues with the initialization below
        if (!TextUtils.equals(appPackageName, getProcessName(this))) {
            // The process name is compared with the fixed appPackageName rather than packageName,
            // so changing the application id means changing that constant too.
            return
        }
        startKoin {
            // Koin 2.2.3 times module loading at INFO through a kotlin.time API that changed in
            // Kotlin 1.7 (IncompatibleClassChangeError with this build's Kotlin), so ERROR.
            androidLogger(Level.ERROR)
            androidContext(this@MainApplication)
            modules(ModuleSetup.coreModule)
        }
        // Self data is handed to KernelTool before any KernelTool query below.
        initKernel()
        if (KernelTool.isKMarker()) {
            KernelTool.setAgree(java.lang.Boolean.TRUE)
        }
        // Analytics, lifecycle tracking and ads all depend on this condition: when neither part
        // holds, initAnalytics never runs and the activity and process callbacks below are never
        // registered.
        if (AdDataWrapper.isOaidEnabled()
            || KernelTool.isKMarker()
        )
            initAnalytics();

        // Seven ad SDK stub activities are excluded from AutoSize's density adaptation, and each
        // class needs its own call.
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_SingleTask_Activity_T::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Standard_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Standard_Activity_T::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Standard_Landscape_Activity::class.java)
        AutoSizeConfig.getInstance().getExternalAdaptManager()
            .addCancelAdaptOfActivity(Stub_Standard_Portrait_Activity::class.java)
    }

    override fun onTerminate() {
        // Releases what ResourceManager.initResource set up in initResources; Android calls
        // onTerminate only in emulated processes, not on real devices.
        ResourceManager.releaseResource(this)
        super.onTerminate()
    }

    /**
     * ProcessLifecycleOwner sends ON_STOP after a short delay once no activity of the process is
     * started, so a rotation does not count as going to the background.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onAppBackgrounded() {
        LogUtils.e("application onAppBackgrounded")
        if (KernelTool.isKMarker()) {
            ActivityStack.getInstance().releaseResources()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onAppForegrounded() {
        LogUtils.e("application onAppForegrounded")
    }

    fun initAnalytics() {
        // preInit runs before init with the same key and channel, and ChannelUtil.getChannel is
        // read afresh on each call.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this))
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), 1, "")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setProcessEvent(true)
        // The callbacks and the process observer are registered only here, so they exist only
        // after initAnalytics has run.
        registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        // Ads load only for a channel equal to xxlgg or ending in sde: a channel abcsde passes and
        // abc does not.
        if (ChannelUtil.getChannel(this).equals("xxlgg")
            || ChannelUtil.getChannel(this).endsWith("sde")
        ) {
            initAds();
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        // 切入前台时调用该方法。
        ActivityStack.getInstance().setCurrentActivity(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the destroyed activity from ActivityStack so that it no longer holds the
        // activity.
        ActivityStack.getInstance().removeActivity(activity)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, because classes in secondary dex files
        // cannot load until MultiDex.install has run.
        MultiDex.install(base)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0.toFloat()) {
            // Calling getResources resets the scale before super passes the new configuration on.
            getResources()
        }
        super.onConfigurationChanged(newConfig)
    }

    // 防止系统宏见字体发生变化应用内字体不变化
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // setToDefaults yields fontScale 1, so a system scale of 1.3 is replaced and text keeps
        // its unscaled size; when the scale is already 1 the update is skipped.
        if (configuration.fontScale != 1.0.toFloat()) {
            val newConfig = Configuration()
            newConfig.setToDefaults()
            resources.updateConfiguration(newConfig, resources.displayMetrics)
        }
        return resources
    }

    // Reads the current process name from /proc and trims surrounding whitespace and control characters
    fun getProcessName(context: Context): String? {
        var mProcessName: String? = null
        try {
            // cmdline holds NUL-terminated arguments, and readLine reads up to a newline, so the
            // NULs stay in the string and are trimmed below.
            var processNameString = BufferedReader(FileReader(File("/proc/self/cmdline"))).use { it.readLine() }
            var begin: Int
            var end: Int
            var len: Int
            begin = 0
            len = processNameString.length
            end = len - 1
            var isBeganValid = false
            while (begin <= end) {
                val c = processNameString[if (isBeganValid) end else begin]
                val bitInvalid = c.toInt() <= 32 // 空格\8\t
                if (!isBeganValid) {
                    isBeganValid = !bitInvalid
                    if (isBeganValid) continue
                    begin++
                } else {
                    if (bitInvalid) {
                        end--
                    } else return processNameString.subSequence(begin, end + 1).toString()
                }
            }
            // This line is reached only when every char has a code up to 32 or the string is
            // empty; then begin equals end + 1 and the result is an empty string.
            mProcessName = processNameString.subSequence(begin, end + 1).toString()

        } catch (e: Exception) {
            // Any failure, including a null line from an empty file, leaves mProcessName null.
            e.printStackTrace()
        }
        return mProcessName
    }

    fun initResources() {
        // Preloading runs before initResource, and onTerminate releases the result through
        // ResourceManager.
        ResourcePreloader.preload(this)
        ResourceManager.initResource(this)
    }

    /**
     * initKernel产生自身数据
     */
    fun initKernel() {
        // The channel is saved under cpt_chl and also passed in selfData.
        SpUtils.put("cpt_chl", ChannelUtil.getChannel(this))
        val selfData = KernelSelfData.target()
        selfData.appId = "yqsjbz"
        selfData.apkChannel = ChannelUtil.getChannel(this)
        selfData.realmName = "hbcs888"
        selfData.isTest = false
        selfData.gromoreId = "YOUR_GROMORE_APP_ID"
        KernelTool.initSelfData(this, selfData)
    }

    val appPackageName: String = "com.cs.wallpapers.yqsjbz"

    fun initAds() {
        val config = AdConfig("YOUR_AD_APP_ID", ChannelUtil.getChannel(this))
        config.setTimeout(0)
        config.setFlagA(false)
        config.setFlagB(false)
        config.setFlagC(false)
        // The splash loader is enabled before the load request that uses its request code, and
        // SplashAdLoader.init receives the config last.
        SplashAdLoader.setEnabled(true)
        config.setFlagE(true)
        TVspLida.easyAdGet().load(this, SplashAdLoader.getRequestCode())
        SplashAdLoader.init(this, config)
    }

    companion object {
        /**
         * The notNull delegate throws IllegalStateException if read before onCreate assigns it;
         * instance and contextDelegate both return this same context.
         */
        var CONTEXT: Context by Delegates.notNull()
        val instance: Context get() = CONTEXT
        val contextDelegate: Context get() = CONTEXT
    }
}
