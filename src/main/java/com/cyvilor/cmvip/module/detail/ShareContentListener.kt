/*
 * Shows the current share title in tvShareContent on each observed change; a null title leaves the
 * view empty.
 */
package com.cyvilor.cmvip.module.detail

import androidx.databinding.Observable

class ShareContentListener internal constructor(private val activity: ShareGoodActivity) :
    Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.tvShareContent.text = activity.model.shareTitle.get()
    }
}
