/*
 * Rewrites the direct-fans label of a FansActivity with the current directCount whenever that
 * observable changes.
 */
package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

class DirectFansCallback(private val bind:FansActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sb: Observable?, propertyId: Int) {
        bind.tvDirect.text = "直邀粉丝（${bind.model.directCount.get()}）"
    }
}
