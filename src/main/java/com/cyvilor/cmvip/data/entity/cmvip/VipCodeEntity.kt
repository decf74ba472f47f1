/*
 * Carries the QR code, auth code and barcode strings that Gson maps from snake_case JSON keys.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class VipCodeEntity(
    @SerializedName("code_qr")
    val codeQr: String = "",
    @SerializedName("auth_code")
    val authCode: String = "",
    @SerializedName("barcode")
    val barcode: String
)
