/*
 * Enables the title bar's right action only while the verification input holds exactly four
 * characters, and greys and disables it otherwise.
 */
package com.cyvilor.cmvip.module.personal

import android.text.Editable
import android.text.TextWatcher
import com.cyvilor.cmvip.R

class VerificationCodeWatcher internal constructor(private val activity: VerificationPersonalActivity) : TextWatcher {
    override fun afterTextChanged(p0: Editable?) {
        // Reads the input field directly rather than the edited text passed in; for example, 3 or
        // 5 characters both disable the action.
        if (activity.bindGetCode2.getInputText().length == 4) {
            activity.titleBar.setRightTextClickAble(true)
            activity.titleBar.setRightTextColor(R.color.ui_colorPrimary)
        } else {
            activity.titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
            activity.titleBar.setRightTextClickAble(false)
        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }
}
