/*
 * Keeps the order screen's address area in step with model.addressInfo. On any property change it
 * re-reads the field: a non-null address fills and shows the address block, while null hides the
 * block and shows the empty-address prompt.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Observable
import com.cyvilor.cmvip.R
import io.github.evnevan.android.widget.TextViewPlus

class AddressChangedCallback(private val activity: ConfirmOrderActivity) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        val info = activity.model.addressInfo.get()
        if (info != null) {
            val addressLayout: ConstraintLayout = activity.findViewById(R.id.addressLayout)
            addressLayout.visibility = View.VISIBLE
            val emptyAddress: TextViewPlus = activity.findViewById(R.id.txtEmptyAddress)
            emptyAddress.visibility = View.GONE
            // The id is kept on the activity because the pay-type click refuses to create an order
            // while addressId is empty.
            activity.addressId = info.id
            val name: TextView = activity.findViewById(R.id.txtName)
            name.text = info.name
            val phone: TextView = activity.findViewById(R.id.txtPhone)
            phone.text = info.mobile
            val address: TextView = activity.findViewById(R.id.txtAddress)
            // Parts are joined with no separator, so province "A", city "B", area "C" and address
            // "12" show as "ABC12".
            address.text = info.province + info.city + info.area + info.address
        } else {
            val addressLayout: ConstraintLayout = activity.findViewById(R.id.addressLayout)
            addressLayout.visibility = View.GONE
            val emptyAddress: TextViewPlus = activity.findViewById(R.id.txtEmptyAddress)
            emptyAddress.visibility = View.VISIBLE
        }
    }
}
