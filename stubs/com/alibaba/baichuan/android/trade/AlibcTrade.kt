// Stand-in for Alibaba Baichuan's AlibcTrade (Taobao trade SDK): opens the page in the WebView the app gives, else in
// the Taobao app when installed, else (fail mode JumpH5) in the browser; a page that cannot open reports onFailure.
// Taobao's sign-in service is not here: its authorisation link answers as a user who agreed, going on to the link's
// redirect_uri with a code and the state.
package com.alibaba.baichuan.android.trade

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback
import com.alibaba.baichuan.android.trade.model.AlibcShowParams
import com.alibaba.baichuan.android.trade.model.OpenType
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams
import java.util.UUID

object AlibcTrade {
    private const val TAOBAO_PACKAGE = "com.taobao.taobao"
    private const val OPEN_FAILED = -1
    private const val AUTHORIZE = "https://oauth.taobao.com/authorize"

    @JvmStatic
    fun openByUrl(
        activity: Activity,
        identity: String,
        url: String?,
        webView: WebView?,
        webViewClient: WebViewClient?,
        webChromeClient: WebChromeClient?,
        showParams: AlibcShowParams,
        taokeParams: AlibcTaokeParams,
        trackParams: Map<String, String>,
        callback: AlibcTradeCallback
    ) {
        if (url.isNullOrBlank()) {
            callback.onFailure(OPEN_FAILED, "url is empty")
            return
        }
        val target = if (url.startsWith(AUTHORIZE)) agreed(Uri.parse(url)) else url
        if (webView != null) {
            webViewClient?.let { webView.webViewClient = it }
            webChromeClient?.let { webView.webChromeClient = it }
            webView.loadUrl(target)
            return
        }
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(target))
        val inTaobao = Intent(page).setPackage(TAOBAO_PACKAGE)
        val tryTaobao = showParams.openType == OpenType.Auto && showParams.clientType == "taobao"
        try {
            if (tryTaobao && activity.packageManager.resolveActivity(inTaobao, 0) != null) {
                activity.startActivity(inTaobao)
            } else if (!tryTaobao || showParams.nativeOpenFailedMode == AlibcFailModeType.AlibcNativeFailModeJumpH5) {
                activity.startActivity(page)
            } else {
                callback.onFailure(OPEN_FAILED, "Taobao is not installed")
            }
        } catch (e: ActivityNotFoundException) {
            callback.onFailure(OPEN_FAILED, e.message ?: "no app opens $url")
        }
    }

    /** The sign-in service's answer to its authorisation [link], the user agreeing: the redirect_uri with a code and the state. */
    private fun agreed(link: Uri): String = Uri.parse(link.getQueryParameter("redirect_uri")).buildUpon()
        .appendQueryParameter("code", UUID.randomUUID().toString())
        .appendQueryParameter("state", link.getQueryParameter("state")).build().toString()
}
