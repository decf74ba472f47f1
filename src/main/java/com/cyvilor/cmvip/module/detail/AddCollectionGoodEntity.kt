/*
 * Gson-mapped body with one string field serialized as "ids", which defaults to empty.
 */
package com.cyvilor.cmvip.module.detail

import com.google.gson.annotations.SerializedName

data class AddCollectionGoodEntity(@SerializedName("ids") val ids: String = "")
