/*
 * Groups goods under one tag title as a Gson-mapped list of GoodListItem entries.
 */
package com.cyvilor.cmvip.data.entity

import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.google.gson.annotations.SerializedName

data class Goods(@SerializedName("tag_title") val tagTitle: String,@SerializedName("goods_list") val goodsList:List<GoodListItem>)
