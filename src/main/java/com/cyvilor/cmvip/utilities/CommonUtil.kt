package com.cyvilor.cmvip.utilities

import android.content.Context
import android.net.Uri

class CommonUtil(private val context: Context) {

    /** The query parameters of [url] by name; empty when there is none. */
    fun getUrlParams(url: String?): Map<String, String> {
        if (url.isNullOrEmpty()) return emptyMap()
        val uri = Uri.parse(url)
        if (uri.isOpaque) return emptyMap()
        return uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
    }
}
