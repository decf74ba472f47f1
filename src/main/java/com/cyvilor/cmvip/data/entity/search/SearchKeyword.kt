package com.cyvilor.cmvip.data.entity.search

import com.google.gson.annotations.SerializedName

/**
 * time is when the keyword was searched, in epoch milliseconds.
 */
data class SearchKeyword(
    @SerializedName("keyword")
    val keyword: String = "",
    @SerializedName("time")
    val time: Long = 0
)
