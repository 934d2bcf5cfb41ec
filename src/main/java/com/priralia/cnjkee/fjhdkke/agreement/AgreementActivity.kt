/*
 * Shows an agreement or policy page in a WebView, picking the page from the launch extras "url"
 * and "type". onCreate reads the extras through initData and then calls initViews, which sets up
 * the WebView. initViews then either loads a stored address at once or calls getAgreementList.
 * That method fetches the protocol list, stores each known protocol address in SpUtils under a
 * fixed key, and then calls loadAgreementUrl. The stored keys also serve as url values, so a url
 * of "user_agreement" means "load the address stored under user_agreement". The fetch job is kept
 * in a field so onDestroy can cancel it.
 */
package com.priralia.cnjkee.fjhdkke.agreement

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lorretec.kernel.KernelTool
import com.cs.wallpapers.yqsjbz.R
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import DrabeTix.feature.common.common.web.AdDataWrapper
import app.di.network.api.ApiModule
import app.util2.BannerLoader
import app.util2.SpUtils
import shell.activity.stack.manager.ActivityStack

class AgreementActivity : AppCompatActivity() {

    /**
     * Holds one of the four stored-key names, the fixed record-query address, or, when type is
     * nonzero, any other address to load as is.
     */
    var url: String? = null
    /**
     * A type of 0 always refreshes the protocol list before loading; any other value tries stored
     * addresses first.
     */
    var type = 0
    /**
     * When non-empty, onResume reloads this address every time the screen resumes.
     */
    var currentUrl: String? = null
    /** The protocol list request; cancelled when the screen is destroyed. */
    private var job: Job? = null

    /**
     * Copies each page's title into the header TextView, so the header follows whatever page is
     * shown, including the error page.
     */
    val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val t = findViewById<TextView>(R.id.vqrnu_umtfqls_xbhp)
            t.text = title
        }
    }

    /**
     * With an empty client, link navigation stays inside this WebView instead of being handed to
     * another app.
     */
    val webViewClient: WebViewClient = object : WebViewClient() {}

    fun getAgreementList() {
        // Runs on the main dispatcher, so loadAgreementUrl can touch the WebView directly after
        // the suspend call returns.
        job = CoroutineScope(Dispatchers.Main).launch {
            try {
                val api = ApiModule(1).service
                val resp = api.getProtocolList()
                // A non-200 code or null data stores nothing, so earlier stored values stay in
                // place.
                if (resp.code == 200 && resp.data != null) {
                    for (bean in resp.data) {
                        // Protocol types map to keys as 1 privacy, 2 user, 7 SDK list and 8
                        // detailed list. Other types and null beans or types are skipped, and if
                        // two entries share a type the later one is written last.
                        if (bean?.protocolType != null && bean.protocolType == 1) {
                            SpUtils.put("privacy_agreement", bean.protocolUrl)
                        }
                        if (bean?.protocolType != null && bean.protocolType == 2) {
                            SpUtils.put("user_agreement", bean.protocolUrl)
                        }
                        if (bean?.protocolType != null && bean.protocolType == 7) {
                            SpUtils.put("sdk_list_agreement", bean.protocolUrl)
                        }
                        if (bean?.protocolType != null && bean.protocolType == 8) {
                            SpUtils.put("detailed_list_agreement", bean.protocolUrl)
                        }
                    }
                }
                // Runs on success, on a non-200 or null-data response, and in the catch below, so
                // the WebView always gets a page. When the fetch fails, any values already stored
                // are still used. A request cancelled at destroy loads nothing.
                loadAgreementUrl()
            } catch (e: Exception) {
                // The CancellationException from job.cancel is also an Exception, and this check
                // separates it from a real request failure.
                if (isActive) loadAgreementUrl()
            }
        }
    }

    fun loadAgreementUrl() {
        when (url) {
            "user_agreement" -> {
                // The user and privacy branches record an agreement click in SpUtils and, when
                // isOaidEnabled returns true, report it through KernelTool.
                SpUtils.put(getString(R.string.agreement_click_key), true)
                if (AdDataWrapper.isOaidEnabled()) KernelTool.commitAgreementClick()
                // The check ?.isEmpty() == false is true only for a stored non-empty string, so a
                // missing (null) value and an empty one both lead to the error address.
                if (SpUtils.get("user_agreement")?.isEmpty() == false) {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("user_agreement"))
                } else {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
                }
            }
            "privacy_agreement" -> {
                SpUtils.put(getString(R.string.agreement_click_key), true)
                if (AdDataWrapper.isOaidEnabled()) KernelTool.commitAgreementClick()
                if (SpUtils.get("privacy_agreement")?.isEmpty() == false) {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("privacy_agreement"))
                } else {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
                }
            }
            "sdk_list_agreement" -> {
                if (SpUtils.get("sdk_list_agreement")?.isEmpty() == false) {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("sdk_list_agreement"))
                } else {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
                }
            }
            "detailed_list_agreement" -> {
                if (SpUtils.get("detailed_list_agreement")?.isEmpty() == false) {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("detailed_list_agreement"))
                } else {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
                }
            }
            "https://beian.miit.gov.cn/#/Integrated/recordQuery" -> {
                findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://beian.miit.gov.cn/#/Integrated/recordQuery")
            }
            else -> {
                findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
            }
        }
    }

    /**
     * The three first-run flags are set to true every time this screen is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SpUtils.put("isFirst1", true)
        SpUtils.put("isFirstWall", true)
        SpUtils.put("isFirst", true)
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        // If setting portrait fails, the error is ignored and the screen keeps its default
        // orientation.
        try { requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT } catch (e: Exception) {}
        // Registered here and unregistered in onDestroy, so the stack holds this activity only
        // while it is alive.
        ActivityStack.getInstance().register(this)
        initImmersionBar()
        initData()
    }

    fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarColor(R.color.white).init()
    }

    /**
     * The arguments must be read before initViews, because it branches on url and type. Without
     * extras, url stays null and type 0, so the screen fetches the list and then shows the error
     * address.
     */
    fun initData() {
        val extras = intent.extras
        if (extras != null) {
            readArguments(extras)
        }
        initViews()
    }

    /**
     * Cancelling the job keeps the coroutine from calling loadAgreementUrl once the WebView below
     * is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
        ActivityStack.getInstance().unregister(this)
        try {
            // Errors while tearing down the WebView are swallowed so that destroy always
            // completes.
            findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.removeAllViews()
            findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.destroy()
        } catch (e: Exception) {}
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back finishes the activity instead of stepping back through WebView history, and the key
        // event still reaches the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) finish()
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers acts on every WebView in the process, not only this one.
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).resumeTimers()
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).onResume()
        if (!TextUtils.isEmpty(currentUrl)) {
            findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).loadUrl(currentUrl!!)
        }
    }

    @SuppressLint("JavascriptInterface")
    fun setupWebView() {
        // Enables JavaScript, DOM storage and script-opened windows, and turns caching off. It
        // clears the cache, form data, history and all cookies, so each page is fetched fresh with
        // no earlier session.
        val webSettings = findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).webViewClient = webViewClient
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).webChromeClient = chromeClient
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearCache(true)
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearFormData()
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.setDisplayZoomControls(true)
        webSettings.defaultFontSize = 12
        if (Build.VERSION.SDK_INT >= 19) {
            // Remote debugging of web contents is switched on only when the app is built as
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearCache(true)
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearFormData()
        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk).clearHistory()
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    fun setupCloseButton() {
        findViewById<ImageView>(R.id.qwzio_tplva).setOnClickListener { finish() }
    }

    /**
     * setupWebView must run before any load, so the clients and settings apply to the first page.
     */
    fun initViews() {
        val bannerFLayout = findViewById<RelativeLayout>(R.id.yhuf_mlrfrnx)
        BannerLoader.load(this, bannerFLayout)
        BannerLoader.setEnabled(this, true)
        setupWebView()
        // With a nonzero type, a stored non-empty address loads at once, and an empty one falls
        // back to getAgreementList. Example: type 1 with url "privacy_agreement" and nothing
        // stored goes through the fetch and then loadAgreementUrl, which shows either the new
        // address or the error address.
        if (type == 0) {
            getAgreementList()
        } else {
            when (url) {
                "user_agreement" -> {
                    SpUtils.put(getString(R.string.agreement_click_key), true)
                    if (AdDataWrapper.isOaidEnabled()) KernelTool.commitAgreementClick()
                    if (SpUtils.get("user_agreement")?.isEmpty() == false) {
                        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("user_agreement"))
                    } else {
                        getAgreementList()
                    }
                }
                "privacy_agreement" -> {
                    SpUtils.put(getString(R.string.agreement_click_key), true)
                    if (AdDataWrapper.isOaidEnabled()) KernelTool.commitAgreementClick()
                    if (SpUtils.get("privacy_agreement")?.isEmpty() == false) {
                        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("privacy_agreement"))
                    } else {
                        getAgreementList()
                    }
                }
                "sdk_list_agreement" -> {
                    if (SpUtils.get("sdk_list_agreement")?.isEmpty() == false) {
                        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("sdk_list_agreement"))
                    } else {
                        getAgreementList()
                    }
                }
                "detailed_list_agreement" -> {
                    if (SpUtils.get("detailed_list_agreement")?.isEmpty() == false) {
                        findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(SpUtils.get("detailed_list_agreement"))
                    } else {
                        getAgreementList()
                    }
                }
                "https://beian.miit.gov.cn/#/Integrated/recordQuery" -> {
                    findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://beian.miit.gov.cn/#/Integrated/recordQuery")
                }
                else -> {
                    // Any other non-empty url is loaded directly as an address; an empty one shows
                    // the error address.
                    if (url.isNullOrEmpty()) findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl("https://error/")
                    else findViewById<WebView>(R.id.pmixn_taiwqw_dhkdtnk)?.loadUrl(url!!)
                }
            }
        }
        // The close button finishes the activity, the same as Back.
        setupCloseButton()
    }

    fun readArguments(bundle: Bundle) {
        // getString with a default returns "" when the extra is missing or null, so after this
        // call url is never null.
        url = bundle.getString("url", "")
        type = bundle.getInt("type", 0)
    }

    fun setLayoutId(): Int {
        return R.layout.activity_agreement
    }
}
