/*
 * Holds one page of commission orders that Gson reads from JSON. It carries a paging flag, a
 * position string and a nullable list of orders, and each order keeps every field, price included,
 * as a string.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class RespOrderCommission(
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
        @SerializedName("fc_price")
        val fcPrice: String = "",
        @SerializedName("title")
        val title: String = "",
        @SerializedName("order_id")
        val orderId: String = ""
    ) {
        // Equality requires the exact same runtime class, not just an instance of ListItem
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            // This cast cannot fail, because the class check above has already returned false for
            // null and for any other class.
            other as ListItem

            if (createtime != other.createtime) return false
            if (fcPrice != other.fcPrice) return false
            if (title != other.title) return false
            if (orderId != other.orderId) return false

            return true
        }

        /**
         * Folds the four fields in the same order as equals, using multiplier 31, so items that
         * are equal always share a hash.
         */
        override fun hashCode(): Int {
            var result = createtime.hashCode()
            result = 31 * result + fcPrice.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + orderId.hashCode()
            return result
        }
    }
}
