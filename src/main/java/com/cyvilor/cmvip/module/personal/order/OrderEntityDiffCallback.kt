/*
 * Lets DiffUtil match order entities by orderId, and treats a matched pair as unchanged only when
 * the whole objects are equal.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.OrderEntity

class OrderEntityDiffCallback : DiffUtil.ItemCallback<OrderEntity>() {
    override fun areItemsTheSame(oldItem: OrderEntity, newItem: OrderEntity): Boolean = oldItem.orderId == newItem.orderId

    override fun areContentsTheSame(oldItem: OrderEntity, newItem: OrderEntity): Boolean = oldItem == newItem
}
