/*
 * Describes one page of member reward records decoded by Gson, carrying hasNext and positionIndex
 * alongside the list of entries, where each entry is compared by value through its four string
 * fields.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * list has no default and a nullable type, so check it for null before iterating.
 */
data class RespMemberReward(
    @SerializedName("has_next")
    val hasNext: Int = 0,
    @SerializedName("list")
    val list: List<ListItem>?,
    @SerializedName("position_index")
    val positionIndex: String = ""
) {
    data class ListItem(
        @SerializedName("createtime")
        val createtime: String = "",
        @SerializedName("avatar_url")
        val avatarUrl: String = "",
        @SerializedName("money")
        val money: String = "",
        @SerializedName("nick_name")
        val nickName: String = ""
    ) {
        /**
         * Two items are equal only when they share the same runtime class and all four string
         * fields match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ListItem

            if (createtime != other.createtime) return false
            if (avatarUrl != other.avatarUrl) return false
            if (money != other.money) return false
            if (nickName != other.nickName) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds the four field hashes in the same order that equals compares them, multiplying
            // by 31 at each step, so items that are equal always share a hash code.
            var result = createtime.hashCode()
            result = 31 * result + avatarUrl.hashCode()
            result = 31 * result + money.hashCode()
            result = 31 * result + nickName.hashCode()
            return result
        }
    }
}
