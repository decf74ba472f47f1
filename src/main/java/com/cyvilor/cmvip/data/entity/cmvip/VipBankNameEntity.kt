/*
 * Holds the bank names Gson reads from the JSON key "list".
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class VipBankNameEntity(
    @SerializedName("list")
    val list: List<String> = arrayListOf()
)
