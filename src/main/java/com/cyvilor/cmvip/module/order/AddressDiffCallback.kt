/*
 * Lets DiffUtil compare address entries. Both checks use equals, so an edited address counts as a
 * removed item plus a new one rather than as a change in place.
 */
package com.cyvilor.cmvip.module.order

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.order.Address

class AddressDiffCallback internal constructor() : DiffUtil.ItemCallback<Address.AddressInfo>() {
  override fun areContentsTheSame(oldItem: Address.AddressInfo, newItem: Address.AddressInfo): Boolean {
    return oldItem == newItem
  }

  override fun areItemsTheSame(oldItem: Address.AddressInfo, newItem: Address.AddressInfo): Boolean {
    return oldItem == newItem
  }
}
