// Stand-in for Tencent XG push's XGPushBaseReceiver: the app's receiver of push results. There is no push channel
// here; a push arrives as a broadcast to the receiver (as the push service would send it): action PUSH_MESSAGE is a
// text message, action FEEDBACK a notification shown or clicked (extra "standin.xg.feedback": "showed" / "clicked").
package com.tencent.android.tpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class XGPushBaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_PUSH_MESSAGE -> onTextMessage(context, XGPushTextMessage())
            ACTION_FEEDBACK -> when (intent.getStringExtra("standin.xg.feedback")) {
                "showed" -> onNotifactionShowedResult(context, XGPushShowedResult())
                "clicked" -> onNotifactionClickedResult(context, XGPushClickedResult())
            }
        }
    }

    abstract fun onRegisterResult(context: Context, errorCode: Int, xgPushRegisterResult: XGPushRegisterResult)

    abstract fun onUnregisterResult(context: Context?, errorCode: Int)

    abstract fun onSetTagResult(context: Context, errorCode: Int, tagName: String)

    abstract fun onDeleteTagResult(context: Context, errorCode: Int, tagName: String)

    abstract fun onTextMessage(context: Context, xgPushTextMessage: XGPushTextMessage)

    abstract fun onNotifactionClickedResult(context: Context, xgPushClickedResult: XGPushClickedResult)

    abstract fun onNotifactionShowedResult(context: Context, xgPushShowedResult: XGPushShowedResult)

    companion object {
        const val ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE"
        const val ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK"
    }
}
