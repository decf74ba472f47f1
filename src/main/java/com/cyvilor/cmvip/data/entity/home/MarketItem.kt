/*
 * A market entry that holds just its id, empty by default.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class MarketItem(
    @SerializedName("id")
    val id: String = ""
)
