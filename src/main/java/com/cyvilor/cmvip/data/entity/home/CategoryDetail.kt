/*
 * A category list whose default is null, so callers must check it before use.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class CategoryDetail(
    @SerializedName("category_list")
    val categoryList: List<Category>? = null
)
