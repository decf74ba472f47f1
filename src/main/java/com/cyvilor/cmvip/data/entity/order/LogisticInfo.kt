/*
 * Wraps the route steps; not a data class, so equality is by reference.
 */
package com.cyvilor.cmvip.data.entity.order

import com.google.gson.annotations.SerializedName

class LogisticInfo(
    @SerializedName("route")
    val route: List<Logistic>? = null
)
