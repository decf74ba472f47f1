/*
 * Shows a web page whose URL, title and toolbar options come from the launching Intent, and
 * mirrors the page's load state into a PageStateLayout. initVariables reads the extras, builds the
 * title bar and the optional refresh and share buttons, configures the WebView through
 * setUpWebViewDefaults and only then loads the URL. The WebView client chosen there sets isSuccess
 * and isPageLoading as a page starts, fails and finishes, and on each page start posts a runnable,
 * picked by URL prefix, onto the view. Clicks on the bottom views call the home service or
 * Navigator with an item id read from the current page URL, and page script can call back into the
 * activity through JsBridge, registered as "beeJsObj".
 */
package com.cyvilor.cmvip.module.common.ui

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity
import com.cyvilor.cmvip.module.order.ConfirmPayActivity
import com.cyvilor.cmvip.module.personal.MemberBenefitsActivity
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import com.cyvilor.cmvip.utilities.CommonUtil
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.cyvilor.cmvip.utilities.checkLoggedIn
import com.cyvilor.cmvip.utilities.checkWithdrawAvailable
import com.cyvilor.cmvip.utilities.isBankAccountEmpty
import com.cyvilor.cmvip.utilities.isBankNameEmpty
import com.cyvilor.cmvip.utilities.isPackageInstalled
import com.cyvilor.cmvip.widget.UITitleBar
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.a_2
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

import java.lang.ref.WeakReference

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isFitSystem = true, isTrans = true)
class WebviewActivity : AbstractActivity<ViewDataBinding>(), View.OnClickListener {

    override fun getResId(): Int = R.layout.activity_web_view

    override fun initVariables(savedInstanceState: Bundle?) {
        // The state holder starts in LOADING and is lateinit, so it must be assigned here before
        // loadUrl at the end of this method triggers any client callback that writes to it.
        pageStateObservable =
            io.github.evnevan.android.b.b_2(pageStateLayout, h_2.LOADING)
        pageStateLayout.bindPageLayoutRefreshAction(pageStateObservable, WebviewReloadAction(this))
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val showRefresh = intent.getBooleanExtra("show_refresh_button", false)
        val showShareWebUrl = intent.getBooleanExtra("show_share_button", false)
        // The extra defaults to true, so a launch without show_title still shows the title bar.
        if (intent.getBooleanExtra("show_title", true)) {
            titleBar.visibility = View.VISIBLE
        } else {
            titleBar.visibility = View.GONE
        }
        // The refresh icon is built in code and placed in the title bar's flRightContainer, sized
        // with a_2.a(26) on both sides and a right margin of a_2.a(16).
        if (showRefresh) {
            val imageView = ImageView(applicationContext)
            imageView.setImageResource(R.drawable.ui_ic_refresh)
            val layoutParams = FrameLayout.LayoutParams(a_2.a(26), a_2.a(26))
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            layoutParams.rightMargin = a_2.a(16)
            imageView.layoutParams = layoutParams
            titleBar.findViewById<ViewGroup>(R.id.flRightContainer)
                .addView(imageView)
            imageView.setOnClickListener(WebviewReloadClickListener(this))
        }
        // The share icon already exists in the layout; this branch only makes it visible and
        // attaches its listener.
        if (showShareWebUrl) {
            val ivShareUrl = findViewById<View>(R.id.ivShareUrl)
            ivShareUrl.visibility = View.VISIBLE
            ivShareUrl.setOnClickListener(
                WebviewShareClickListener(
                    this
                )
            )
        }
        // Kept for the tvShareTip click, where it is passed to Navigator.openShareGood.
        interfaceParams = intent.getStringExtra("interface")
        titleBar.setTitle(title)
        // Settings, the JS bridge and the client are installed before loadUrl, so the first page
        // already reaches the chosen client and can call beeJsObj.
        setUpWebViewDefaults(webView)
        webView.loadUrl(url)
    }

    /**
     * 初始化Webview的配置信息
     */
    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    @TargetApi(11)
    private fun setUpWebViewDefaults(webView: WebView) {
        //关联JS
        webView.addJavascriptInterface(JsBridge(this), "beeJsObj")
        // The bridge added above is usable only because JavaScript is enabled below; page script
        // can reach only the JsBridge methods marked @JavascriptInterface.
        val settings = webView.settings
        settings.javaScriptEnabled = true

        // Enable use of wide viewport
        settings.useWideViewPort = true
        // Together with the wide viewport, this zooms out so the page's full width fits the screen
        // on first display.
        settings.loadWithOverviewMode = true

        // Zoom stays possible by gesture while both lines below hide the on-screen zoom buttons.
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.displayZoomControls = false
        // Pages that keep data in localStorage or sessionStorage need DOM storage switched on.
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true

        // Set UTF-8 as encoding
        settings.defaultTextEncodingName = "utf-8"

        // When the extra is true, every navigation goes through
        // PinduoduoWebViewClient.shouldOverrideUrlLoading; otherwise BaseWebViewClient leaves
        // navigation to the WebView.
        val shouldOverLoad = intent.getBooleanExtra("route_args_should_over_load", false)
        webView.webViewClient = if (shouldOverLoad) {
            PinduoduoWebViewClient()
        } else {
            BaseWebViewClient()
        }
        // All three bottom views share this activity's onClick, which switches on the view id.
        oneKeySearchCommissionLayout.setOnClickListener(this)
        tvShareTip.setOnClickListener(this)
        tvBuyTip.setOnClickListener(this)
    }

    private var isPageLoading = false

    val webView: WebView by b_2(R.id.webView)
    /**
     * Reset to true at every page start and cleared by onReceivedError, so a load that failed
     * never reaches ORIGIN in onPageFinished.
     */
    var isSuccess = true
    var firstLoad = true

    /**
     * Open so the custom-scheme client can reuse its load-state handling; activity exposes the
     * outer instance to the posted runnables.
     */
    open inner class BaseWebViewClient : WebViewClient() {
        val activity: WebviewActivity get() = this@WebviewActivity

        override fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
            isSuccess = true
            isPageLoading = true
            // Each prefix is tested in turn and only the first match posts its runnable; a null or
            // unmatched URL gets DefaultPageRunnable. Posting means the runnable runs after this
            // callback returns, from the view's message queue.
            if (url != null && (url.startsWith("https://detail.m.tmall") || url.startsWith("https://detail.tmall"))) {
                webview?.post(CommissionLayoutRunnable(this))
            } else if (url != null && url.startsWith("https://chaoshi.detail.tmall")) {
                webview?.post(TmallSupermarketRunnable(this))
            } else if (url != null && url.startsWith("https://ju.taobao")) {
                webview?.post(JuTaobaoRunnable(this))
            } else if (url != null && url.startsWith("https://h5.m.taobao.com/trip/travel-detail/")) {
                webview?.post(TravelDetailRunnable(this))
            } else {
                webview?.post(DefaultPageRunnable(this))
            }
            super.onPageStarted(webview, url, favicon)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            super.onReceivedSslError(view, handler, error)
            // Cancelling the handler aborts any load with a certificate error; no path here lets
            // it proceed.
            handler?.cancel()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Every error marks the load failed, but only a host lookup failure switches the
            // layout to NO_NETWORK; other errors leave the current state in place.
            isSuccess = false

            // 主机找不到
            val e = error?.errorCode
            if (e == ERROR_HOST_LOOKUP) {
                pageStateObservable.a(h_2.NO_NETWORK)
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            isPageLoading = false
            // A page that failed stays in its error or loading state instead of being revealed.
            if (isSuccess) {
                pageStateObservable.a(h_2.ORIGIN)
            }
        }
    }

    inner class PinduoduoWebViewClient : BaseWebViewClient() {
        /**
         * Always returns true, so the WebView never navigates on its own: the custom scheme is
         * handed to another app and any other URL is reloaded into the same view.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (url != null && url.startsWith("pinduoduo://")) {
                // With the package installed, the link is opened through ACTION_VIEW and this
                // activity closes; without it, only the message passed to g_2.b is shown and the
                // page stays.
                if (isPackageInstalled("com.xunmeng.pinduoduo")) {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val contentUrl = Uri.parse(url)
                    intent.data = contentUrl
                    startActivity(intent)
                    finish()
                } else {
                    io.github.evnevan.android.utilities.g_2.b("请安装拼多多APP")
                }
            } else {
                webView.loadUrl(url)
            }
            return true
        }
    }

    val pageStateLayout: PageStateLayout by b_2(R.id.pageStateLayout)

    val titleBar: UITitleBar by b_2(R.id.titleBar)

    val oneKeySearchCommissionLayout: View by b_2(R.id.oneKeySearchCommissionLayout)

    val goodShareLayout: View by b_2(R.id.goodShareLayout)

    val tvShareTip: TextView by b_2(R.id.tvShareTip)

    val tvBuyTip: TextView by b_2(R.id.tvBuyTip)

    /**
     * Created on first use and used to split the current page URL into its query parameters.
     */
    private val commonUtil: CommonUtil by lazy {
        CommonUtil(io.github.evnevan.android.c_2.a())
    }

    /**
     * Resets all four bottom views to GONE; used on back navigation so controls from the page
     * being left do not stay visible.
     */
    fun hidden() {
        tvShareTip.visibility = View.GONE
        tvBuyTip.visibility = View.GONE
        oneKeySearchCommissionLayout.visibility = View.GONE
        goodShareLayout.visibility = View.GONE
    }


    /**
     * The share/buy mode and the one-key search mode below are mutually exclusive: each hides the
     * other's view.
     */
    fun showGoodShareLayout() {
        tvShareTip.visibility = View.VISIBLE
        tvBuyTip.visibility = View.VISIBLE
        goodShareLayout.visibility = View.VISIBLE
        oneKeySearchCommissionLayout.visibility = View.GONE
    }

    fun showOneKeySearchCommissionLayout() {
        oneKeySearchCommissionLayout.visibility = View.VISIBLE
        goodShareLayout.visibility = View.GONE
        tvShareTip.visibility = View.GONE
        tvBuyTip.visibility = View.GONE
    }

    /**
     * Both services are created lazily, so nothing is built until the first request.
     */
    val homeService: HomeService by lazy {
        a_2.a(io.github.evnevan.pomelo.b_2::class.java)
            .a(HomeService::class.java)
    }

    private val personalService: PersonalService by lazy {
        a_2.a(io.github.evnevan.pomelo.b_2::class.java)
            .a(PersonalService::class.java)
    }

    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2

    private lateinit var interfaceParams: String

    /**
     * Every click is ignored unless the user is logged in.
     */
    override fun onClick(v: View) {
        if (!checkLoggedIn()) {
            return
        }
        when (v.id) {
            // The item id is the page URL's query value under the key given by the item_param
            // extra: with item_param "id" and a URL ending in "?id=42", the request carries "42".
            // The subscription is bound to this activity's lifecycle.
            R.id.oneKeySearchCommissionLayout -> {
                // The goods id is read from the current page URL's query parameters
                homeService.searchCoupon(NetworkServiceProvider.buildParams("id" to commonUtil.getUrlParams(webView.url)[intent.getStringExtra("item_param")]))
                    .compose(NetworkServiceProvider.lifecycleTransformer(this))
                    .subscribe(SearchCouponCallback(this, this, LoadingShareFacade())
                    )
            }
            // Sharing needs a bank name; without one, the auth dialog opens with type 1 and
            // nothing is shared. A missing item id is passed as an empty string.
            R.id.tvShareTip -> {
                if (!checkLoggedIn()) {
                    return
                }
                if (isBankNameEmpty()) {
                    TaoBaoAuthDialogFragment.newInstance(1).show(
                        supportFragmentManager,
                        TaoBaoAuthDialogFragment::class.java.simpleName
                    )
                    return
                }
                Navigator.openShareGood(
                    (commonUtil.getUrlParams(webView.url))[intent.getStringExtra("item_param")] ?: "",
                    interfaceParams, 2, "", false
                )
            }
            // Buying checks the bank name first (dialog type 1), then the bank account (dialog
            // type 3), and only opens the current page URL when both are present.
            R.id.tvBuyTip -> {
                if (!checkLoggedIn()) {
                    return
                }
                if (isBankNameEmpty()) {
                    TaoBaoAuthDialogFragment.newInstance(1).show(
                        supportFragmentManager,
                        TaoBaoAuthDialogFragment::class.java.simpleName
                    )
                } else if (isBankAccountEmpty()) {
                    TaoBaoAuthDialogFragment.newInstance(3).show(
                        supportFragmentManager,
                        TaoBaoAuthDialogFragment::class.java.simpleName
                    )
                } else {
                    Navigator.openTaobaoUrl(this, webView.url)
                }
            }
        }
    }


    /**
     * Each annotated method runs when page script calls beeJsObj; the WebView invokes them on a
     * background thread, not the UI thread. Only closePage goes through the weak reference; the
     * others use activity directly.
     */
    inner class JsBridge(val activity: FragmentActivity) {

        private val activityRef = WeakReference<FragmentActivity>(activity)

        @JavascriptInterface
        fun refreshUserInfo() {
            // The response is handled by UserInfoRefreshCallback, with no lifecycle binding.
            personalService.fetchUserInfo(
                NetworkServiceProvider.buildRequest()
            ).subscribe(UserInfoRefreshCallback())
        }

        @JavascriptInterface
        fun routeGoodsDetail(id: String) {
            val params = Intent(activity, SelfGoodsDetailActivity::class.java)
            params.putExtra("id", id)
            activity.startActivity(params)
        }

        @JavascriptInterface
        fun routeMemberRecharge() {
            val params = Intent(activity, ConfirmPayActivity::class.java)
            activity.startActivity(params)
        }

        @JavascriptInterface
        fun routeMemberBenefits(position: Int) {
            val params = Intent(activity, MemberBenefitsActivity::class.java)
            params.putExtra("position", position)
            activity.startActivity(params)
        }

        @JavascriptInterface
        fun routeWithDrawPage() {
            // Whether the withdraw page opens is decided inside checkWithdrawAvailable, called
            // with the value 3.
            checkWithdrawAvailable(activity, 3)
        }

        @JavascriptInterface
        fun routeSelfGoods() {
            // Opens MainActivity with the flag "selfgoods" set to true.
            Navigator.launch(MainActivity::class.java, "selfgoods" to true)
        }

        @JavascriptInterface
        fun routeTaoBaoByUrl(url: String) {
            Navigator.openTaobaoUrl(activity, url)
        }

        @JavascriptInterface
        fun routeInvitePage() {
            Navigator.openSharePoster()
        }

        @JavascriptInterface
        fun routeMainPage() {
            Navigator.openMain()
        }

        @JavascriptInterface
        fun closePage() {
            activityRef.get()?.finish()
        }

    }

    override fun onBackPressed() {
        // Back first walks the WebView history, clearing the bottom views each step; the activity
        // closes only once no history remains.
        if (webView.canGoBack()) {
            hidden()
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A further user info refresh is started as the activity is destroyed, subscribed on the
        // io scheduler and handled by UserInfoRefreshCallback.
        personalService.fetchUserInfo(NetworkServiceProvider.buildRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
            UserInfoRefreshCallback()
        )
    }
}
