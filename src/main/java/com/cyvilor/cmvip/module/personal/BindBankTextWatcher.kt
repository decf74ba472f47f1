/*
 * Keeps the bind-bank button enabled only while checkInfo accepts the form, checking again after
 * every text change; the before and during hooks do nothing.
 */
package com.cyvilor.cmvip.module.personal

import android.text.Editable
import android.text.TextWatcher

class BindBankTextWatcher internal constructor(private val activity: BindBankInfoActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        activity.btnBindBank.isEnabled = activity.checkInfo().first
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        //do nothing.
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        //do nothing.
    }

}
