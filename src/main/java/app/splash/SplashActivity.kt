/*
 * Runs the launch screen: it gathers consent, loads remote configuration and shows up to two
 * full-screen placements before handing over to MainActivity. initView picks one of three paths:
 * skip consent, show AgreementDialog, or wait on KernelTool.requestConflate first; each accepting
 * path ends in next(). next() starts config loading and a fallback timer. Whichever of next() and
 * onConfigLoaded() runs second sees that the config is ready and the screen is waiting, and calls
 * loadSplash(). Every exit to MainActivity goes through openHome(), guarded by isOpen, because
 * several timers and callbacks may race to it.
 */
package app.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.lorretec.kernel.KernelTool
import com.lorretec.kernel.callback.WorkCallBack
import com.cs.wallpapers.yqsjbz.R
import com.priralia.cnjkee.main.MainActivity
import com.prisanex.app.main.base.BaseActivity
import com.javax.core.base.CoreResource
import com.javax.core.listener.InitResult
import com.javax.core.listener.LuckListener
import com.ny.key.AccountCallBack
import com.ny.key.KeyInfro
import com.prisanex.app.main.MainApplication
import DrabeTix.feature.common.common.web.AdDataWrapper
import app.di.network.api.ApiModule
import common.widget.core.impl.dialog.AgreementDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.ChannelUtil
import app.util2.SpUtils

class SplashActivity : BaseActivity() {
    /**
     * Set once requestConflate has completed in initView, so loadConfig can skip a second request.
     */
    private var isRequest = false
    /**
     * Becomes true when any placement reports onSuccess; on close it decides between opening home
     * at once or after a 2000 ms delay.
     */
    private var isShowSplash = false
    /**
     * Drives every delayed mGoMainTask post; the no-argument Handler binds to the looper of the
     * creating thread, here the main thread.
     */
    private val mHandler: Handler = Handler()


    /**
     * 跳出启动页
     */
    private val mGoMainTask = Runnable { openHome() }

    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * isConfigLoaded and isSplashWaiting form a handshake between next() and onConfigLoaded():
     * whichever runs second sees the other's flag and starts loadSplash.
     */
    private var isConfigLoaded: Boolean? = false
    private var isSplashWaiting: Boolean? = false
    override fun setLayoutId() = R.layout.start_activity_splash

    override fun initData() {
    }

    /**
     * Cleared by the first openHome call so later timer or callback arrivals do not start
     * MainActivity twice.
     */
    private var isOpen = true

    /**
     * 请求用户协议列表
     */
    private fun getAgreementList() {
        // Runs off the main thread and only writes preferences; exceptions are swallowed, so on
        // failure no key is written.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val resp = ApiModule(1).service.getProtocolList()
                val list = resp.data
                // Each protocolType maps to its own preference key: 1 privacy, 2 user, 7 SDK list,
                // 8 detailed list; other types and null entries are ignored.
                if (resp.code == 200 && list != null) {
                    list.forEach {
                        if (it?.protocolType == 1) {
                            SpUtils.put("privacy_agreement", it.protocolUrl)
                        }
                        if (it?.protocolType == 2) {
                            SpUtils.put("user_agreement", it.protocolUrl)
                        }
                        if (it?.protocolType == 7) {
                            SpUtils.put("sdk_list_agreement", it.protocolUrl)
                        }
                        if (it?.protocolType == 8) {
                            SpUtils.put("detailed_list_agreement", it.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }





    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()
        // When the marker is already set, consent is recorded without asking and the flow goes
        // straight to next().
        if (KernelTool.isKMarker()) {
            //不展示隐私协议弹窗
            KernelTool.setAgree(true)
            AdDataWrapper.oaid.setAgree(true)
            initSDK()
            next()
        } else {
            // These two channels always go through agreeDialog, which itself skips the dialog if
            // consent was stored earlier.
            if (ChannelUtil.getChannel(this)=="xxlgg"||ChannelUtil.getChannel(this)=="xiaomisde"){
                agreeDialog()
                return
            }
            // With no OAID the dialog is shown directly; otherwise requestConflate runs first and
            // the marker is checked again once it completes.
            KernelTool.getKOaid { oaid ->
                if (oaid.isNullOrEmpty()) {
                    //展示隐私协议弹窗
                    agreeDialog()
                } else {
                    KernelTool.requestConflate(object : WorkCallBack() {
                        override fun onComplete() {
                            // Recording completion here lets loadConfig call callComplete directly
                            // instead of requesting again.
                            isRequest = true
                            if (KernelTool.isKMarker()) {
                                //不展示隐私协议弹窗
                                KernelTool.setAgree(true)
                                AdDataWrapper.oaid.setAgree(true)
                                initSDK()
                                next()
                            } else {
                                //展示隐私协议弹窗
                                agreeDialog()
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * 用户协议弹窗
     */
    private fun agreeDialog() {
        if (AdDataWrapper.oaid.isAgree()) {
            next()
            return
        }

        AgreementDialog.show(this, object : AgreementDialog.Listener {
            override fun onAgree() {
                KernelTool.setAgree(true)
                AdDataWrapper.oaid.setAgree(true)
                // For channels whose name contains "vivo" or "honor", analytics start only when
                // isKernelAppShow is true; other channels always start them, and next() runs in
                // both cases.
                if (ChannelUtil.getChannel(this@SplashActivity).contains("vivo") || ChannelUtil.getChannel(
                        this@SplashActivity
                    ).contains("honor")
                ) {
                    if (KernelTool.isKernelAppShow()) {
                        if (SpUtils.getBoolean("agreementDialogIsClick")) {
                            KernelTool.commitAgreementClick()
                        }
                        initSDK()
                    }
                } else {
                    // commitAgreementClick is sent only when "agreementDialogIsClick" is stored as
                    // true.
                    if (SpUtils.getBoolean("agreementDialogIsClick")) {
                        KernelTool.commitAgreementClick()
                    }
                    initSDK()
                }
                next()
            }

            override fun onDisagree() {
                // Declining closes the launch screen without opening MainActivity.
                finish()
            }
        })
    }

    /**
     * 初始化SDK
     */
    fun initSDK() {
        (MainApplication.instance as MainApplication).initAnalytics()
    }

    /**
     * 全部配置加载完成
     */
    private fun onConfigLoaded() {
        //配置加载完成
        isConfigLoaded = true


        // The placement is loaded here only if next() already ran and is waiting; otherwise next()
        // will find isConfigLoaded set and handle it itself.
        if (isSplashWaiting!!) {
            if (KernelTool.isKernelAppShow()) {
                loadSplash()
            } else {
                // Replaces any pending fallback so home opens 2000 ms after config when no
                // placement is to be shown.
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000L)
            }
        }
    }

    /**
     * 加载配置
     */
    private fun loadConfig() {
        if (!isRequest) {
            KernelTool.requestConflate(object : WorkCallBack() {
                override fun onComplete() {
                    callComplete()
                }
            })
        } else {
            callComplete()
        }
    }

    /**
     * Reports the homepage, then initialises CoreResource only when placements are enabled; on
     * init error, or when they are disabled, home is scheduled 2000 ms out.
     */
    private fun callComplete() {
        KernelTool.commitHomepage()
        if (KernelTool.isKernelAppShow()) {
            CoreResource.init(applicationContext, object : InitResult {
                override fun error(errorMsg: String) {
                    mHandler.removeCallbacks(mGoMainTask)
                    mHandler.postDelayed(mGoMainTask, 2000L)
                }

                override fun success() {
                    onConfigLoaded()
                }
            })
        } else {
            mHandler.removeCallbacks(mGoMainTask)
            mHandler.postDelayed(mGoMainTask, 2000L)
        }
    }

    private fun setReportAndBj() {
        if (KernelTool.isKMarker()) {
            //不调用
            return
        }
    }

    /**
     * Order matters: loadConfig runs before isSplashWaiting is set. If config completes
     * synchronously, onConfigLoaded finds no waiter, and this method's own isConfigLoaded check
     * starts the placement instead.
     */
    fun next() {
        loadConfig()
        getAccountInfo()
        setReportAndBj()
        findViewById<LottieAnimationView>(R.id.mmyyrc_yamrax).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.mmyyrc_yamrax).playAnimation()
        // A 4000 ms fallback, posted without removing earlier posts, so more than one mGoMainTask
        // can be queued; isOpen absorbs the extras.
        mHandler.postDelayed(mGoMainTask, 4 * 1000L)

        // 配置已加载完成则直接加载开屏，否则等配置完成后再加载
        if (isConfigLoaded!!) {
            isSplashWaiting = false
            if (KernelTool.isKernelAppShow()) {
                loadSplash()
            } else {
                mHandler.removeCallbacks(mGoMainTask)
                mHandler.postDelayed(mGoMainTask, 2000L)
            }

        } else {
            isSplashWaiting = true

        }
    }

    /**
     * type 0 uses the first container and type 1 the second; removing the fallback first keeps the
     * timer from closing the screen while a placement is loading or showing.
     */
    private fun loadSplash(type: Int = 0) {
        mHandler.removeCallbacks(mGoMainTask)

        CoreResource.loadS(
            this,
            KernelTool.findKernelLuckModelByPositionId(KernelTool.unEncrypt(KernelTool.KERNEL_LUCK_SPLASH)),
            findViewById<FrameLayout>(if (type == 0) R.id.acphw_xberxqo else R.id.ejlb_ankbjag),
            object : LuckListener {

                override fun onClose() {
                    // Until "isNoFirstSplash" is stored, closing the first placement loads a
                    // second one. For example, on a fresh install type 0 closes and type 1 loads;
                    // if type 1 succeeds the flag is saved, so later launches show only type 0.
                    if (!SpUtils.getBoolean("isNoFirstSplash")) {
                        if (type == 0) {
                            findViewById<FrameLayout>(R.id.acphw_xberxqo).visibility = View.GONE
                            findViewById<FrameLayout>(R.id.ejlb_ankbjag).visibility = View.VISIBLE
                            loadSplash(1)
                        } else {
                            if (isShowSplash) {
                                openHome()
                            } else {
                                // No placement has reported success, so home opens 2000 ms later
                                // through the timer.
                                mHandler.postDelayed(mGoMainTask, 2000L)
                            }
                        }
                    } else {
                        if (isShowSplash) {
                            openHome()
                        } else {
                            mHandler.postDelayed(mGoMainTask, 2000L)
                        }
                    }
                }

                override fun onSuccess() {
                    if (type == 1) {
                        // Only a successful second placement sets the flag; a failing one leaves
                        // the two-step sequence in place for the next launch.
                        SpUtils.put("isNoFirstSplash", true)
                    }
                    isShowSplash = true
                }
            }
        )

    }

    /**
     * 跳转到主界面
     */
    fun openHome() {
        if (isOpen) {
            isOpen = false

            // The broadcast goes out before MainActivity starts; FLAG_ACTIVITY_CLEAR_TOP clears
            // any activities above an existing MainActivity in the task, and the extra "tag"
            // carries "splash".
            MainApplication.instance.sendBroadcast(Intent("clearactivity_action"))
            val i = Intent(this, MainActivity::class.java)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.putExtra("tag", "splash")
            startActivity(i)
            finish()
        }

    }

    /**
     * Clearing the handler queue is what stops a pending mGoMainTask from launching MainActivity
     * after this screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 在 Activity 销毁时移除 Handler 的回调
        mHandler.removeCallbacksAndMessages(null)

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and never passed on, so the user cannot leave during the launch flow;
        // other keys keep default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The returned account string is stored under "appkey"; nothing in the launch flow waits on it
     * before leaving the screen.
     */
    private fun getAccountInfo() {
        KeyInfro.getAcccount("YOUR_APP_ID", false, "YOUR_ACCOUNT_ID", object :
            AccountCallBack() {
            override fun jishuInfro(account: String) {
                SpUtils.put("appkey", account)
            }
        })
    }
}
