/*
 * Copies the model's incomeMessageString into the income view on every property change; !! throws
 * if the field holds null.
 */
package com.cyvilor.cmvip.module.message

import androidx.databinding.Observable

/**
 * 收益消息的回调
 */
class IncomeMessageCallback(private val activity: MessageCenterActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.messageIncome.setContentText(activity.model.incomeMessageString.get()!!)
    }
}
