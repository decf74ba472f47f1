/*
 * Scan reply read from JSON: message text and a show flag, false by default.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class ScanEntity(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("show")
    val show: Boolean = false
)
