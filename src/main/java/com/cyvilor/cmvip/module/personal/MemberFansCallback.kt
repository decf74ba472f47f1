/*
 * Rewrites the member-fans label of a FansActivity with the current totalCount whenever that
 * observable changes.
 */
package com.cyvilor.cmvip.module.personal

import androidx.databinding.Observable

class MemberFansCallback(private val bind:FansActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sb: Observable?, propertyId: Int) {
        bind.tvMember.text = "会员粉丝（${bind.model.totalCount.get()}）"
    }
}
