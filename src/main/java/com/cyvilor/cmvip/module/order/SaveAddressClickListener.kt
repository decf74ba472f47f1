/*
 * On click, validates the add-address form through checkParams. It then sends the receiver name,
 * phone, province, city, district, street address and default flag to the model. Type 0 with an
 * existing AddressInfo updates that address by its id, and any other combination adds a new one.
 * Text fields are trimmed, and the switch is sent as 1 when checked and 0 otherwise.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.order.Address
import com.suke.widget.SwitchButton

/**
 * @Description: 保存地址的事件监听
 */
class SaveAddressClickListener(
    private val activity: AddAddressActivity,
    private val type: Int,
    private val addressInfo: Address.AddressInfo?
) : View.OnClickListener {
    companion object {
        @JvmStatic
        fun submitAddress(it: View?, listener: SaveAddressClickListener) {
            // Nothing is sent when checkParams returns false.
            if (listener.activity.checkParams()) {
                // Type 0 without addressInfo falls through to the add branch, so the form creates
                // a new address instead of skipping the save.
                if (listener.type == 0 && listener.addressInfo != null) {
                    listener.activity.model.updateAddress(
                        listener.activity, listener.addressInfo.id,
                        listener.activity.findViewById<AppCompatEditText>(R.id.editUer).text.toString().trim(), listener.activity.findViewById<AppCompatEditText>(R.id.editPhone).text.toString().trim(),
                        listener.activity.mProvince.toString(), listener.activity.mCity.toString(), listener.activity.mDistrict.toString(),
                        listener.activity.findViewById<AppCompatEditText>(R.id.editAddress).text.toString().trim(),
                        if (listener.activity.findViewById<SwitchButton>(R.id.switchBtn).isChecked) 1 else 0
                    )
                } else {
                    listener.activity.model.addAddress(
                        listener.activity, listener.activity.findViewById<AppCompatEditText>(R.id.editUer).text.toString().trim(),
                        listener.activity.findViewById<AppCompatEditText>(R.id.editPhone).text.toString().trim(), listener.activity.mProvince.toString(),
                        listener.activity.mCity.toString(), listener.activity.mDistrict.toString(),
                        listener.activity.findViewById<AppCompatEditText>(R.id.editAddress).text.toString().trim(),
                        if (listener.activity.findViewById<SwitchButton>(R.id.switchBtn).isChecked) 1 else 0
                    )
                }
            }
        }
    }

    /**
     * Delegates to the static submitAddress, which reads every field at click time.
     */
    override fun onClick(it: View?) {
        submitAddress(it, this)
    }
}
