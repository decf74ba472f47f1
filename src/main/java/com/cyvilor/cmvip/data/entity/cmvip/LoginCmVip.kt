/*
 * Login response pairing a new-user flag with user info, which stays null if missing.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class LoginCmVip(
    @SerializedName("newUser")
    var isNewUser: Boolean = false,
    @SerializedName("userInfo")
    var cmVip: CmVip? = null
)
