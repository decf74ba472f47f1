/*
 * Lets DiffUtil match member reward rows by createtime plus nickName, and treats a row as
 * unchanged only when both items are equal.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.user.RespMemberReward

class MemberRewardDiffCallback : androidx.recyclerview.widget.DiffUtil.ItemCallback<RespMemberReward.ListItem>() {

    override fun areContentsTheSame(
        oldItem: RespMemberReward.ListItem,
        newItem: RespMemberReward.ListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: RespMemberReward.ListItem,
        newItem: RespMemberReward.ListItem
    ): Boolean {
        // Two rewards that share a creation time and nickname count as the same row, even if their
        // other fields differ.
        return oldItem.createtime == newItem.createtime && oldItem.nickName == newItem.nickName
    }

}
