/*
 * Wraps one flag read from the is_bind_code key, which is false when absent.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

data class IsBindInvation(
    @SerializedName("is_bind_code")
    var isBindCode: Boolean = false
)
