// Stand-in for Tencent X5's WebResourceError: a failed load, handed on from android.webkit.WebResourceError.
package com.tencent.smtt.export.external.interfaces

interface WebResourceError {
    val errorCode: Int
}
