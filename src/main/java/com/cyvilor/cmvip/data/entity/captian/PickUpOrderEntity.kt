package com.cyvilor.cmvip.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * isOpen is the row's expanded state on screen, false as parsed.
 */
data class PickUpOrderEntity(
    @SerializedName("rece_member")
    val receMember: String = "",
    @SerializedName("qrcode")
    val qrcode: String = "",
    @SerializedName("goods_list")
    val goodsList: List<Good> = ArrayList(),
    var isOpen: Boolean = false
) {
    data class Good(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("num")
        val num: Int = 0
    )
}
