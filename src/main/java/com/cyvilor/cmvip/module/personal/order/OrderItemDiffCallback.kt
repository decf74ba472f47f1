/*
 * Matches order items by orderId for DiffUtil; a matched pair counts as unchanged only when the
 * two items are equal as a whole.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.order.OrderItem

class OrderItemDiffCallback : DiffUtil.ItemCallback<OrderItem>() {
    override fun areItemsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean = oldItem.orderId == newItem.orderId

    override fun areContentsTheSame(oldItem: OrderItem, newItem: OrderItem): Boolean = oldItem == newItem
}
