/*
 * Calls showOneKeySearchCommissionLayout on the activity held by the wrapped BaseWebViewClient
 * when run.
 */
package com.cyvilor.cmvip.module.common.ui

internal class CommissionLayoutRunnable(private val outer: WebviewActivity.BaseWebViewClient) : Runnable{

    override fun run() {
        outer.activity.showOneKeySearchCommissionLayout()
    }
}
