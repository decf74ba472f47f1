// Stand-in for Tencent X5's SslErrorHandler: cancels a page load with a certificate error, handed on to
// android.webkit.SslErrorHandler.
package com.tencent.smtt.export.external.interfaces

interface SslErrorHandler {
    fun cancel()
}
