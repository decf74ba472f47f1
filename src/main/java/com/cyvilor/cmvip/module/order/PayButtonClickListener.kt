/*
 * On a click, shows the payment-type dialog for the confirm-pay activity and attaches a
 * PayTypeSubmitter that gets the chosen pay type.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.widget.PaymentDialog

class PayButtonClickListener(val activity: ConfirmPayActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        showPayTypeDialog(it, this)
    }

    companion object {
        /**
         * The view argument is unused; the activity comes from the listener.
         */
        @JvmStatic
        fun showPayTypeDialog(it: View?, listener: PayButtonClickListener) {
            PaymentDialog.show(listener.activity).callback = PayTypeSubmitter(listener)
        }
    }
}
