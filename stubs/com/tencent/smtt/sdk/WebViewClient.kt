// Stand-in for Tencent X5's WebViewClient: the page events of an X5 WebView, which hands them on from its
// android.webkit.WebView.
package com.tencent.smtt.sdk

import android.graphics.Bitmap
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest

open class WebViewClient {
    open fun onPageStarted(webview: WebView?, url: String?, favicon: Bitmap?) {
    }

    open fun onPageFinished(view: WebView?, url: String?) {
    }

    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = false

    open fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel()
    }

    open fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
    }

    companion object {
        const val ERROR_HOST_LOOKUP = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
    }
}
