/*
 * Handles the reply to a nickname change. On success it broadcasts modify_name, leaves the screen,
 * caches the new name and confirms with a toast. On any error it shows a failure toast.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Intent
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class ModifyNameSubscriber(private val listener: ModifyNameSubmitClickListener) : BaseSubscriber<BaseResponse<String>>() {
    override fun onSuccess(resp: BaseResponse<String>) {
        super.onSuccess(resp)

        // The broadcast goes through LocalBroadcastManager on the application context, so only
        // receivers inside this process get it.
        LocalBroadcastManager.getInstance(listener.activity.application)
            .sendBroadcast(Intent().apply {
                action = "modify_name"
            })

        listener.activity.onBackPressed()


        // onBackPressed has already run, and the name is read from etNickName after that.
        RealmUserManager.instance.updateNickName(listener.activity.etNickName.text.toString())
        ToastUtils.show("修改成功")
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)

        // Every failure gets the same toast after BaseSubscriber has handled it.
        ToastUtils.show("修改失败")
    }
}
