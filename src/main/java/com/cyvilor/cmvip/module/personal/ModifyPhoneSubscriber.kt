/*
 * Handles the phone change reply for a ModifyPhoneClickListener and reaches the screen through
 * that listener's activity property.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.exception.ResponseException
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

internal class ModifyPhoneSubscriber(private val activity: ModifyPhoneClickListener) : BaseSubscriber<BaseResponse<String>>() {
    override fun onSuccess(resp: BaseResponse<String>) {
        super.onSuccess(resp)

        // The cached phone is replaced with the typed number before the modify_phone broadcast, so
        // the cache already holds the new number when ModifyPhoneFinishConsumer closes the screen.
        RealmUserManager.getInstance().updatePhone(activity.activity.bindPhoneNumber.inputText)
        ToastUtils.show("更新手机号码成功")

        LocalBroadcastManager.getInstance(activity.activity)
            .sendBroadcast(Intent().apply {
                action = "modify_phone"
            })
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // Only a ResponseException shows its server message; any other error gets nothing beyond
        // BaseSubscriber's handling.
        if (throwable is ResponseException) {
            ToastUtils.show(throwable.response.msg)
        }
    }
}
