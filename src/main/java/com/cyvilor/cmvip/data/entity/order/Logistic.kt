/*
 * Holds one logistics route step with accept time, address and remark, empty by default. The hash
 * folds fields in declaration order via h = 31 * h + x, so equal objects hash alike, and exact
 * class matching keeps it apart from GoodLogisticsInfoEntity.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

data class Logistic(
    @SerializedName("accept_time")
    val acceptTime: String = "",
    @SerializedName("accept_address")
    val acceptAddress: String = "",
    @SerializedName("remark")
    val remark: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Logistic::class.java != other?.javaClass) return false

        other as Logistic

        if (this.acceptTime != other.acceptTime) return false
        if (this.acceptAddress != other.acceptAddress) return false
        if (this.remark != other.remark) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = this.acceptTime.hashCode()
        hash = 31 * hash + this.acceptAddress.hashCode()
        hash = 31 * hash + this.remark.hashCode()
        return hash
    }
}
