/*
 * Copies the model's shareContent into tvTemplate on each observed change; a null value clears the
 * text.
 */
package com.cyvilor.cmvip.module.detail

import androidx.databinding.Observable

class ShareGoodTemplateListener internal constructor(private val activity: ShareGoodActivity) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        activity.tvTemplate.text = activity.model.shareContent.get()
    }
}
