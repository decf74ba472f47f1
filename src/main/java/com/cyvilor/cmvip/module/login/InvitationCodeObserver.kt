/*
 * Receives the invitation-code lookup result and sets the login button's enabled state from it.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.InvitationEntity
import io.github.evnevan.pomelo.BaseSubscriber

class InvitationCodeObserver(private val owner: InvitationCodeTextWatcher) : BaseSubscriber<BaseResponse<InvitationEntity>>() {

    override fun onSuccess(model: BaseResponse<InvitationEntity>) {
        super.onSuccess(model)
        // Only a successful lookup turns the button back on after the text watcher disabled it.
        owner.activity.btnLogin.isEnabled = true
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        owner.activity.btnLogin.isEnabled = false
    }

}
