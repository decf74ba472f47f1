/*
 * Holds one withdrawal record as Gson reads it from JSON, each field bound to the key in its
 * SerializedName.
 */
package com.cyvilor.cmvip.data.entity.cash

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can call, and keys
 * missing from the JSON keep these defaults.
 */
data class WithdrawRecordEntity(
    @SerializedName("finishtime")
    val finishtime: String = "",
    @SerializedName("bank_card_id")
    val bankCardId: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("khh_name")
    val khhName: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("status_str")
    val statusStr: String = "",
    @SerializedName("remark")
    val remark: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("starttime")
    val starttime: String = "",
    @SerializedName("createtime_str")
    val createtimeStr: String = "",
    @SerializedName("status")
    val status: Int = 0
)
