/*
 * Gson fills newUser from either the "newUser" or the "url" JSON key.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class SingleString(
    @SerializedName(value = "newUser", alternate = ["url"])
    val newUser: String = ""
)
