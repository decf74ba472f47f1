/*
 * Switches the order screen to its no-address state: it hides the address block and shows the
 * empty-address prompt, the same as the null branch of AddressChangedCallback.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyvilor.cmvip.R
import io.github.evnevan.android.widget.TextViewPlus

internal class ShowEmptyAddressAction(private val activity: ConfirmOrderActivity) : () -> Unit {
    override fun invoke() {
        val layout: ConstraintLayout = activity.findViewById(R.id.addressLayout)
        layout.visibility = View.GONE
        val emptyAddress: TextViewPlus = activity.findViewById(R.id.txtEmptyAddress)
        emptyAddress.visibility = View.VISIBLE
    }
}
