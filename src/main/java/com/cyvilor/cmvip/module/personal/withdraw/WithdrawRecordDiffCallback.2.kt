package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord

class WithdrawRecordDiffCallback internal constructor() :
    androidx.recyclerview.widget.m.c_2<RespWithdrawRecord.ListItem>() {

    /**
     * Whole-item equality, so any changed field in a record counts as a difference.
     */
    override fun a(
        oldItem: RespWithdrawRecord.ListItem,
        newItem: RespWithdrawRecord.ListItem
    ): Boolean = oldItem == newItem

    /**
     * Two records are the same entry only when both uid and cashNo match.
     */
    override fun b(
        oldItem: RespWithdrawRecord.ListItem,
        newItem: RespWithdrawRecord.ListItem
    ): Boolean = oldItem.uid == newItem.uid
            && oldItem.cashNo == newItem.cashNo
}
