/*
 * Enables the withdraw submit button only while the bindWithdraw input holds text, and swaps the
 * button background between the light and normal shapes to match. It runs after every edit, so the
 * button state always follows the current text, including when the text is cleared back to empty.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.text.Editable
import android.text.TextWatcher
import com.cyvilor.cmvip.R

class SubmitButtonTextWatcher internal constructor(private val activity: WithdrawActivity) :
    TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        if (activity.bindWithdraw.inputText.isNotEmpty()) {
            activity.tvSubmit.isEnabled = true
            activity.tvSubmit.setBackgroundResource(R.drawable.ui_shape_login_button_light)
        } else {
            activity.tvSubmit.isEnabled = false
            activity.tvSubmit.setBackgroundResource(R.drawable.ui_shape_button_normal)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
