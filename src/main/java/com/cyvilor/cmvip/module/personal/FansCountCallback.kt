/*
 * Whenever the observed property changes, copies the model's current memberCount into
 * tvFansAllCount as its displayed text.
 */
package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

class FansCountCallback(private val activity: FansActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.tvFansAllCount.text = "${activity.model.memberCount.get()}"
    }
}
