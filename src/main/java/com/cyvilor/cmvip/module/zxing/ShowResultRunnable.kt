/*
 * Shows the decoded QR text as a toast when the posted runnable runs.
 */
package com.cyvilor.cmvip.module.zxing

import io.github.evnevan.android.utilities.ToastUtils

internal class ShowResultRunnable(private val qrCode: String) :Runnable {
    override fun run() {
        ToastUtils.show(qrCode)
    }

}
