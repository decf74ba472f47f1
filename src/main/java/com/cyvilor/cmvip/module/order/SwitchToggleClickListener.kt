/*
 * Click handler that flips the default-address switch on the add-address screen, so whatever view
 * it is attached to toggles the switch.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.R
import com.suke.widget.SwitchButton

/**
 * @Description: 设置默认地址事件监听
 */
class SwitchToggleClickListener(private val activity: AddAddressActivity) : View.OnClickListener {
    companion object {
        /**
         * Reads the current checked state and writes its negation, so each click inverts the
         * switch once.
         */
        @JvmStatic
        fun toggleSwitch(it: View?, listener: SwitchToggleClickListener) {
            listener.activity.findViewById<SwitchButton>(R.id.switchBtn).isChecked =
                !listener.activity.findViewById<SwitchButton>(R.id.switchBtn).isChecked
        }
    }

    override fun onClick(it: View?) {
        toggleSwitch(it, this)
    }
}
