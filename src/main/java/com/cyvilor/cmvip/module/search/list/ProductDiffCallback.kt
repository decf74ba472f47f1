/*
 * A single shared DiffUtil callback for VipProductItem: items match by id, and their contents
 * match only when data equality holds.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.cmvip.VipProductItem

val ProductDiffCallback = object : DiffUtil.ItemCallback<VipProductItem>() {

  override fun areItemsTheSame(oldItem: VipProductItem, newItem: VipProductItem): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: VipProductItem, newItem: VipProductItem): Boolean {
    return oldItem == newItem
  }

}
