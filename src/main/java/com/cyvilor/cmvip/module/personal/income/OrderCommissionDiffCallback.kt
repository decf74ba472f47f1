/*
 * Lets DiffUtil treat order commission rows with the same orderId as one row, and counts a row as
 * changed unless equals holds.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.user.RespOrderCommission

class OrderCommissionDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<RespOrderCommission.ListItem>() {

    override fun areContentsTheSame(
        oldItem: RespOrderCommission.ListItem,
        newItem: RespOrderCommission.ListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: RespOrderCommission.ListItem,
        newItem: RespOrderCommission.ListItem
    ): Boolean {
        // Two entries with the same orderId are merged into one row identity, whatever their other
        // fields hold.
        return oldItem.orderId == newItem.orderId
    }

}
