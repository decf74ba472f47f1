/*
 * Calls activity.showPickerView for every message, ignoring what and data.
 */
package com.cyvilor.cmvip.module.order

import android.os.Handler
import android.os.Message

class ShowPickerHandler internal constructor(private val activity: AddAddressActivity) : Handler() {

  override fun handleMessage(msg: Message) {
    activity.showPickerView()
  }
}
