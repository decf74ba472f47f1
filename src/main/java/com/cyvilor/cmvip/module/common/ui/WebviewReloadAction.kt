/*
 * Reloads the activity's webView each time it is invoked as a no-argument action.
 */
package com.cyvilor.cmvip.module.common.ui

internal class WebviewReloadAction(private val activity: WebviewActivity) : () -> Unit {
  override fun invoke() {
    reloadWebView()
  }

  fun reloadWebView() {
    activity.webView.reload()
  }
}
