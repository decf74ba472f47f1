/*
 * Reacts to a change of the model's sourceCode: when it reads 1, the add-address screen closes,
 * and it first opens the address list when finishType is 1.
 */
package com.cyvilor.cmvip.module.order

import android.content.Intent
import androidx.databinding.Observable

class AddressSaveCallback(val activity: AddAddressActivity, val finishType: Int) :
    Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Any other sourceCode value leaves the screen open.
        if (activity.model.sourceCode.get() == 1) {
            if (finishType == 1) {
                val intent = Intent(activity, AddressListActivity::class.java)
                activity.startActivity(intent)
            }
            activity.finish()
        }
    }

}
