// Stand-in for Tencent X5's WebResourceRequest: a request of a page (from android.webkit.WebResourceRequest).
package com.tencent.smtt.export.external.interfaces

interface WebResourceRequest
