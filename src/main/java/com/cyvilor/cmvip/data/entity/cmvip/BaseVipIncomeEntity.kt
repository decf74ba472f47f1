/*
 * Wraps a VIP income response, with result, msg, code and reqMsgId around a VipIncomeEntity in
 * data.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class BaseVipIncomeEntity(
    @SerializedName("result")
    val result: Boolean = false,
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("code")
    val code: Int = 0,
    @SerializedName("data")
    val data: VipIncomeEntity,
    @SerializedName("req_msg_id")
    val reqMsgId: String = ""
)
