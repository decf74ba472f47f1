/*
 * Watches the invitation-code field and looks the code up once it is exactly eight characters
 * long. InvitationCodeObserver then decides whether login is allowed.
 */
package com.cyvilor.cmvip.module.login

import android.text.Editable
import android.text.TextWatcher

class InvitationCodeTextWatcher(internal val activity: BindInvitationCodeActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (activity.etInputInvitationCode.text.toString().length == 8) {
            // Login stays disabled while the lookup runs, and only the observer's success enables
            // it.
            activity.btnLogin.isEnabled = false
            activity.model.getInvitationInfo(activity.etInputInvitationCode.text.toString()).subscribe(
                InvitationCodeObserver(this)
            )
        } else {
            // Any other length, such as 7 or 9 characters, keeps login disabled.
            activity.btnLogin.isEnabled = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

}
