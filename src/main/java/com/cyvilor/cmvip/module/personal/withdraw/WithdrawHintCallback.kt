/*
 * On any change notification, sets the withdraw input's hint from the model's withdrawableAmount,
 * giving 可提现金额12.5元 for 12.5.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import androidx.databinding.Observable

class WithdrawHintCallback(private val activity: WithdrawActivity): Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.bindWithdraw.inputView.hint = "可提现金额${activity.model.withdrawableAmount.get()}元"
    }

}
