package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.user.RespOrderCommission

class OrderCommissionDiffCallback : androidx.recyclerview.widget.m.c_2<RespOrderCommission.ListItem>() {

    override fun a(
        oldItem: RespOrderCommission.ListItem,
        newItem: RespOrderCommission.ListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun b(
        oldItem: RespOrderCommission.ListItem,
        newItem: RespOrderCommission.ListItem
    ): Boolean {
        // Rows match on orderId alone; items sharing an id are then compared in full through ==.
        return oldItem.orderId == newItem.orderId
    }

}
