/*
 * Asks VipBindBankCardActivity to look up the bank name whenever the card-number text is 15 to 19
 * characters long.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import android.text.Editable
import android.text.TextWatcher

class BankCardNumberWatcher(val activity: VipBindBankCardActivity) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        val len = s.length
        // Each edit inside the range fires a lookup, so typing 19 digits sends five requests, at
        // lengths 15 through 19.
        if (len in 15..19) {
            activity.requestBankName(s.toString())
        }
    }
}
