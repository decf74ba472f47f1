/*
 * Copies the model's systemMessageString into the bulletin view on every property change; !!
 * throws if the field holds null.
 */
package com.cyvilor.cmvip.module.message

import androidx.databinding.Observable

/**
 * 系统通知消息的回调
 */
class BulletinMessageCallback(private val activity: MessageCenterActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.messageBulletin.setContentText(activity.model.systemMessageString.get()!!)
    }
}
