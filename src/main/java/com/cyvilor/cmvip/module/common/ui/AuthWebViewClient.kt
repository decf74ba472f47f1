/*
 * Watches a WebView's page loads: when the authorization page under the base URL finishes loading,
 * it runs script that makes the page's first backBtn element call
 * window.beeJsObj.onBackBtnClick(), and it leaves all navigation to the WebView itself.
 */
package com.cyvilor.cmvip.module.common.ui

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.orhanobut.logger.Logger

class AuthWebViewClient internal constructor(private val webView: WebView) : WebViewClient() {

  override fun onPageFinished(view: WebView, url: String) {
    Logger.d("url : $url   ${url.contains("${NetworkServiceProvider.BASE_URL}user/authorization")}")
    // This is a substring match, so any URL containing this path, including ones with query
    // strings, triggers the injection.
    if (url.contains("${NetworkServiceProvider.BASE_URL}user/authorization")) {
      val script = StringBuilder().append("var script = document.createElement('script');")
          .append("script.type = 'text/javascript';").append(
              "var child=document.getElementsByClassName('backBtn')[0];").append(
          "child.onclick=function(){userIdClick();};").append(
          "function userIdClick(){ window.beeJsObj.onBackBtnClick();};").toString()

      webView.loadUrl("javascript:$script")
    }
  }

  override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
    // The default implementation cancels the load.
    super.onReceivedSslError(view, handler, error)
  }

  /**
   * Returning false keeps every navigation inside this WebView; the method only logs the URL.
   */
  override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
    Logger.d("shouldOverrideUrlLoading url:$url")
    return false
  }
}
