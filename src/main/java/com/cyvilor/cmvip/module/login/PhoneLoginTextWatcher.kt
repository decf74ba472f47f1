/*
 * Recomputes whether the login button is enabled after each edit to a watched field.
 */
package com.cyvilor.cmvip.module.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class PhoneLoginTextWatcher(private val activity: PhoneLoginActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The button is enabled only when both fields are non-empty and loginType is not -1. For
        // example, loginType 0 with a phone and code typed enables it, while an empty code
        // disables it.
        activity.btnLogin.isEnabled =
            !TextUtils.isEmpty(activity.etInputPhone.text.toString()) && activity.model.loginType != -1 &&  !TextUtils.isEmpty(activity.etVerificationCode.text.toString())

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
