/*
 * Holds one page of withdrawal records that Gson reads from JSON, with curIndex as the paging
 * position. Each ListItem keeps all six fields as strings. Its status is a numeric code compared
 * against the four companion constants.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class RespWithdrawRecord(
    @SerializedName("list")
    val list: List<ListItem>?,
    @SerializedName("cur_index")
    val curIndex: Int = 0
) {
    data class ListItem(
        @SerializedName("uid")
        val uid: String = "",
        @SerializedName("createtime")
        val createtime: String = "",
        @SerializedName("money")
        val money: String = "",
        @SerializedName("cash_no")
        val cashNo: String = "",
        @SerializedName("mark")
        val mark: String = "",
        @SerializedName("status")
        val status: String = ""
    ) {
        // Equality requires the exact same runtime class, not just an instance of ListItem
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ListItem

            if (uid != other.uid) return false
            if (createtime != other.createtime) return false
            if (money != other.money) return false
            if (cashNo != other.cashNo) return false
            if (mark != other.mark) return false
            if (status != other.status) return false

            return true
        }

        /**
         * Folds all six fields in the same order as equals, using multiplier 31, so records that
         * are equal under equals always hash alike.
         */
        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + createtime.hashCode()
            result = 31 * result + money.hashCode()
            result = 31 * result + cashNo.hashCode()
            result = 31 * result + mark.hashCode()
            result = 31 * result + status.hashCode()
            return result
        }
    }

    /**
     * These are string codes from 1 to 4, matched against ListItem.status by string equality. A
     * status outside these values matches none of them.
     */
    companion object {
        const val STATUS_REQUEST_ING = "1"
        const val STATUS_WITHDRAW_ING = "2"
        const val STATUS_WITHDRAW_SUCCESSFUL = "3"
        const val STATUS_WITHDRAW_FAILED = "4"
    }
}
