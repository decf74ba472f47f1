/*
 * A login reply: whether the user is new, their CmVip under userInfo, the is_bind_wx flag and
 * mobile.
 */
package com.cyvilor.cmvip.data.entity.login

import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.google.gson.annotations.SerializedName

data class SyLoginEntity(
    @SerializedName("newUser")
    val newUser: Boolean = false,
    @SerializedName("userInfo")
    val cmVip: CmVip = CmVip(),
    @SerializedName("is_bind_wx")
    val isBindWx: Boolean = false,
    @SerializedName("mobile")
    val mobile: String = ""
)
