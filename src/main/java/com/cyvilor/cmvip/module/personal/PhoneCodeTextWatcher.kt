/*
 * Enables the title bar's right-hand action only while the verification code input holds exactly
 * four characters, and turns it grey and unclickable otherwise.
 */
package com.cyvilor.cmvip.module.personal

import android.text.Editable
import android.text.TextWatcher
import com.cyvilor.cmvip.R

class PhoneCodeTextWatcher internal constructor(internal val activity: ModifyPhoneActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Reads the field from the activity rather than from s; for example, three or five
        // characters both leave the action disabled.
        if(activity.bindPhoneNumberCode.getInputText().length == 4) {
            activity.titleBar.rightTextClickAble = true
            activity.titleBar.setRightTextColor(R.color.ui_colorPrimary)
        } else {
            activity.titleBar.setRightTextColor(R.color.ui_undefined_d8d8d8)
            activity.titleBar.rightTextClickAble = false
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
