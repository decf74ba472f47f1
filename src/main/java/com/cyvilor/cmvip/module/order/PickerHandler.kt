/*
 * Handler that shows the activity's picker view on any message. It is bound to the Looper of the
 * thread that constructs it.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
class PickerHandler(private val activity: ConfirmPayActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        activity.showPickerView()
    }

}
