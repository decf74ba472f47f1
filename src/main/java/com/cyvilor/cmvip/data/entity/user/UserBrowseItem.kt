/*
 * Groups browsed items under one date string, and the item list may be null.
 */
package com.cyvilor.cmvip.data.entity.user

import com.google.gson.annotations.SerializedName

data class UserBrowseItem(
    @SerializedName("date")
    val date: String = "",
    @SerializedName("item_list")
    val itemList: List<ItemListItem>?
)
