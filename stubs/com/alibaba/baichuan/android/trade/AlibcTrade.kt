// Stand-in for Alibaba Baichuan's AlibcTrade (Taobao trade SDK): opens the page in the WebView the app gives, else in
// the Taobao app when installed, else (fail mode JumpH5) in the browser; a page that cannot open reports onFailure.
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

object AlibcTrade {
    private const val TAOBAO_PACKAGE = "com.taobao.taobao"
    private const val OPEN_FAILED = -1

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
        if (webView != null) {
            webViewClient?.let { webView.webViewClient = it }
            webChromeClient?.let { webView.webChromeClient = it }
            webView.loadUrl(url)
            return
        }
        val page = Intent(Intent.ACTION_VIEW, Uri.parse(url))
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
}
