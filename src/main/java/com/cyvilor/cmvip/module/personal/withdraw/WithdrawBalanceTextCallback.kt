/*
 * On any change notification, rewrites the balance input's text as the model's accountBalance
 * followed by "(元)", so 12.5 shows as 12.5(元).
 */
package com.cyvilor.cmvip.module.personal.withdraw

import androidx.databinding.Observable

class WithdrawBalanceTextCallback(private val activity: WithdrawActivity): Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.bindAccountBalance.inputView.setText("${activity.model.accountBalance.get()}(元)")
    }

}
