/*
 * Gson-mapped list of fans with three related counts, all kept as strings.
 */
package com.cyvilor.cmvip.data.entity

import com.google.gson.annotations.SerializedName

data class AllFansEntity(
    @SerializedName("userInfo") val data : List<FansEntity>?,
    @SerializedName("third_count") val thirdCount: String = "",
    @SerializedName("direct_count") val directCount: String = "",
    @SerializedName("indirect_count") val indirectCount: String = ""
)
