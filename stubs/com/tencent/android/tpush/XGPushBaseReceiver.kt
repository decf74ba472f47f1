// Stand-in for Tencent XG push's XGPushBaseReceiver: the app's receiver of push results. There is no push channel here,
// so nothing is delivered to it.
package com.tencent.android.tpush

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

abstract class XGPushBaseReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    abstract fun onRegisterResult(context: Context, errorCode: Int, xgPushRegisterResult: XGPushRegisterResult)

    abstract fun onUnregisterResult(context: Context?, errorCode: Int)

    abstract fun onSetTagResult(context: Context, errorCode: Int, tagName: String)

    abstract fun onDeleteTagResult(context: Context, errorCode: Int, tagName: String)

    abstract fun onTextMessage(context: Context, xgPushTextMessage: XGPushTextMessage)

    abstract fun onNotifactionClickedResult(context: Context, xgPushClickedResult: XGPushClickedResult)

    abstract fun onNotifactionShowedResult(context: Context, xgPushShowedResult: XGPushShowedResult)
}
