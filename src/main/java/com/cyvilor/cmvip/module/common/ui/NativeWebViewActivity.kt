/*
 * Opens a URL from the launching intent inside this activity's WebView through the Alibc trade
 * SDK, and takes the title from the same intent. initVariables first configures the WebView and
 * creates the two clients. It then hands them to AlibcTrade.openByUrl together with the show and
 * taoke parameters and a TradeCallback. Page JavaScript can reach the app through the JsBridge
 * registered as "beeJsObj", whose back-button hook re-fetches user info. onResume flips a flag so
 * that every second resume also re-fetches user info.
 */
package com.cyvilor.cmvip.module.common.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import com.alibaba.baichuan.android.trade.AlibcTrade
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.pomelo.NetworkManager
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

@StatusColor(
    value = R.color.ui_colorWhite,
    isDarkMode = true,
    isFitSystem = true, isTrans = true
)
class NativeWebViewActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    override fun getResId(): Int
        = R.layout.activity_native_web_view

    val titleBar: UITitleBar by ViewIdDelegate(R.id.titleBar)
    val webView: WebView by ViewIdDelegate(R.id.webView)

    /**
     * Created on first access from the NetworkManager component; only onResume uses this instance,
     * because the bridge builds its own.
     */
    private val personalService: PersonalService by lazy {
        ComponentExt.getComponent(NetworkManager::class.java).create(PersonalService::class.java)
    }

    /**
     * Both clients are assigned only in setUpWebViewDefaults, so reading them before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var webViewClient: WebViewClient
    private lateinit var webViewChromeClict: WebChromeClient
    /**
     * Starts false, so the first onResume only sets it and fetches nothing.
     */
    private var gotoTaobao:Boolean = false
    override fun initVariables(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra("title")
        val url: String? = intent.getStringExtra("url")
        titleBar.setTitle(title)
        // Must run before openByUrl, which reads the lateinit clients created here.
        setUpWebViewDefaults(webView)
        val alibcShowParams = AlibcShowParams()
        alibcShowParams.openType = OpenType.Auto
        alibcShowParams.clientType = "taobao"
        alibcShowParams.backUrl = ""
        alibcShowParams.nativeOpenFailedMode = AlibcFailModeType.AlibcNativeFailModeJumpH5
        val alibcTaokeParams = AlibcTaokeParams("", "", "")
        val trackParam = HashMap<String, String>()
        // The WebView and clients are passed in so the page opens in this activity's view; url may
        // be null when the intent has no such extra.
        AlibcTrade.openByUrl(
            this,
            "",
            url,
            webView,
            webViewClient,
            webViewChromeClict,
            alibcShowParams,
            alibcTaokeParams,
            trackParam,
            TradeCallback()
        )
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @TargetApi(11)
    private fun setUpWebViewDefaults(webView: WebView) {
        // Page script can call the bridge only because JavaScript is enabled below.
        webView.addJavascriptInterface(JsBridge(this), "beeJsObj")
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        settings.domStorageEnabled = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.loadsImagesAutomatically = true
        settings.defaultTextEncodingName = "utf-8"
        webViewClient = AuthWebViewClient(webView)
        webViewChromeClict = WebChromeClient()

        webView.webViewClient = webViewClient
        webView.webChromeClient = webViewChromeClict
    }

    // Exposed to the page's JavaScript as "beeJsObj"
    class JsBridge(activity: Activity) {
        /**
         * Held weakly so the bridge, which the WebView keeps a reference to, does not by itself
         * keep the activity reachable.
         */
        val activityRef: WeakReference<Activity> = WeakReference(activity)
        private val personalService: PersonalService by lazy {
            ComponentExt.getComponent(NetworkManager::class.java).create(PersonalService::class.java)
        }
        @JavascriptInterface
        fun onBackBtnClick() {
            // Unlike the onResume fetch, no scheduler is set here; RefreshUserInfoCallback
            // receives the bridge itself.
            personalService.fetchUserInfo(NetworkServiceProvider.buildRequest())
                .subscribe(RefreshUserInfoCallback(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // One resume arms the flag, the next one refreshes the user info
        if (gotoTaobao) {
            gotoTaobao = false
            // Example: resumes 1 and 3 only set the flag, while resumes 2 and 4 run this fetch on
            // the io scheduler.
            personalService.fetchUserInfo(NetworkServiceProvider.buildRequest()).subscribeOn(Schedulers.io())
                .subscribe(UserInfoSubscriber(this@NativeWebViewActivity))
        } else {
            gotoTaobao = true
        }
    }
}
