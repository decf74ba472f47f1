package com.cyvilor.cmvip.module.common.ui

internal class TmallSupermarketRunnable(private val outer: WebviewActivity.BaseWebViewClient) : Runnable {
    override fun run() = outer.activity.showOneKeySearchCommissionLayout()
}

internal class JuTaobaoRunnable(private val outer: WebviewActivity.BaseWebViewClient) : Runnable {
    override fun run() = outer.activity.showOneKeySearchCommissionLayout()
}

internal class TravelDetailRunnable(private val outer: WebviewActivity.BaseWebViewClient) : Runnable {
    override fun run() = outer.activity.showOneKeySearchCommissionLayout()
}

/** Pages that are no Taobao goods detail show neither the commission search nor the share tips. */
internal class DefaultPageRunnable(private val outer: WebviewActivity.BaseWebViewClient) : Runnable {
    override fun run() = outer.activity.hidden()
}
