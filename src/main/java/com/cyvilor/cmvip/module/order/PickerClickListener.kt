/*
 * Click handler that asks the confirm-pay activity to set up its area option picker. The clicked
 * view is ignored.
 */
package com.cyvilor.cmvip.module.order

import android.view.View

/**
 * @Description: 选择地区View.OnClickListener实现类
 */
class PickerClickListener(private val activity: ConfirmPayActivity) : View.OnClickListener {

    companion object {
        @JvmStatic
        fun showOptionPicker(it: View?, listener: PickerClickListener) {
            listener.activity.initOptionPicker()
        }
    }

    override fun onClick(it: View?) {
        showOptionPicker(it, this)
    }

}
