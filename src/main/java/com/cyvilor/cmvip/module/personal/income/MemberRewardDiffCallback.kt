package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.user.RespMemberReward

class MemberRewardDiffCallback : androidx.recyclerview.widget.m.c_2<RespMemberReward.ListItem>() {

    override fun a(
        oldItem: RespMemberReward.ListItem,
        newItem: RespMemberReward.ListItem
    ): Boolean {
        return oldItem == newItem
    }

    /**
     * Matches rows on createtime and nickName together; rewards sharing both values are not told
     * apart.
     */
    override fun b(
        oldItem: RespMemberReward.ListItem,
        newItem: RespMemberReward.ListItem
    ): Boolean {
        return oldItem.createtime == newItem.createtime && oldItem.nickName == newItem.nickName
    }

}
