/*
 * Handles swipe-menu taps on the address list by calling the model with that row's address data. i
 * indexes model.addressList directly, so that list must stay in step with the rows the adapter
 * shows.
 */
package com.cyvilor.cmvip.module.order

import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuBridge

internal class AddressSwipeMenuListener(private val activity: AddressListActivity) : OnItemMenuClickListener {
  override fun onItemClick(menuBridge: SwipeMenuBridge, i: Int) {
    val addressInfo = activity.model.addressList[i]
    // Menu item 0 updates the address, any other item deletes it.
    if (menuBridge.position == 0) {
        // The row index is recorded before the update call, so code that reads activity.position
        // afterwards sees this row.
        activity.position = i
        activity.model.updateAddress(activity, addressInfo.id, addressInfo.name,
            addressInfo.mobile, addressInfo.province, addressInfo.city,
            addressInfo.area, addressInfo.address, 1)
    } else {
        activity.model.deleteAddress(activity, addressInfo.id)
    }
  }
}
