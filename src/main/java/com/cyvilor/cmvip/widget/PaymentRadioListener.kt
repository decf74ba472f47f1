/*
 * Writes the payment type to the dialog whenever the radio selection changes: 1 for rbtnAliPay and
 * 0 for any other button.
 */
package com.cyvilor.cmvip.widget

import android.widget.RadioGroup
import com.cyvilor.cmvip.R

class PaymentRadioListener(private val dialog: PaymentDialog) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        dialog.payType = if (checkedId == R.id.rbtnAliPay) 1 else 0
    }
}
