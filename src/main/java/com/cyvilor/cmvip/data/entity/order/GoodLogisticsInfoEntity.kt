/*
 * Holds one logistics entry (accepting address, time and remark) read from JSON, each field empty
 * by default. Its explicit equals and hashCode replace the generated ones, and equals demands the
 * exact same class, so it never equals a Logistic holding identical values.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

data class GoodLogisticsInfoEntity(
    @SerializedName("accept_address")
    val acceptAddress: String = "",
    @SerializedName("accept_time")
    val acceptTime: String = "",
    @SerializedName("remark")
    val remark: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (GoodLogisticsInfoEntity::class.java != other?.javaClass) return false

        other as GoodLogisticsInfoEntity

        if (this.acceptAddress != other.acceptAddress) return false
        if (this.acceptTime != other.acceptTime) return false
        if (this.remark != other.remark) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = this.acceptAddress.hashCode()
        hash = 31 * hash + this.acceptTime.hashCode()
        hash = 31 * hash + this.remark.hashCode()
        return hash
    }
}
