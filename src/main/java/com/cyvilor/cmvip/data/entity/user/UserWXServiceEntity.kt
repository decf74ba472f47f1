/*
 * Reply of /user/get_exclusive_service_wx: the serviceWx string alone.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class UserWXServiceEntity(
    @SerializedName("service_wx")
    val serviceWx: String = ""
)
