/*
 * Tells DiffUtil how to compare withdraw records. Two entries are the same record when both uid
 * and cashNo match. They need no rebind only when ListItem's equals returns true.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord

class UserDiffCallback internal constructor() :
    androidx.recyclerview.widget.DiffUtil.ItemCallback<RespWithdrawRecord.ListItem>() {

    override fun areContentsTheSame(
        oldItem: RespWithdrawRecord.ListItem,
        newItem: RespWithdrawRecord.ListItem
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: RespWithdrawRecord.ListItem,
        newItem: RespWithdrawRecord.ListItem
    ): Boolean = oldItem.uid == newItem.uid
            && oldItem.cashNo == newItem.cashNo
}
