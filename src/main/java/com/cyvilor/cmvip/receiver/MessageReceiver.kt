/*
 * Receives the push SDK's callbacks for registration, unregistration, text messages, notification
 * clicks and displays, and tag set and delete results, and ignores every one of them. Each
 * override has an empty body, so no result object or error code is acted on.
 */
package com.cyvilor.cmvip.receiver

import android.content.Context
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushClickedResult
import com.tencent.android.tpush.XGPushRegisterResult
import com.tencent.android.tpush.XGPushShowedResult
import com.tencent.android.tpush.XGPushTextMessage

class MessageReceiver : XGPushBaseReceiver() {
    override fun onUnregisterResult(context: Context?, errorCode: Int) {
    }

    override fun onRegisterResult(context: Context, errorCode: Int, xgPushRegisterResult: XGPushRegisterResult) {
    }

    /**
     * Text messages arrive here and are dropped without being read.
     */
    override fun onTextMessage(context: Context, xgPushTextMessage: XGPushTextMessage) {
    }

    override fun onNotifactionClickedResult(context: Context, xgPushClickedResult: XGPushClickedResult) {
    }

    override fun onNotifactionShowedResult(context: Context, xgPushShowedResult: XGPushShowedResult) {
    }

    override fun onSetTagResult(context: Context, errorCode: Int, tagName: String) {
    }

    override fun onDeleteTagResult(context: Context, errorCode: Int, tagName: String) {
    }
}
