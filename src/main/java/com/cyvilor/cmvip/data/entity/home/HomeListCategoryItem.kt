/*
 * Gson-mapped home list category tag; sort stays a string, so numeric use needs parsing.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class HomeListCategoryItem(

	@SerializedName("tag_name")
	val tagName: String = "",

	@SerializedName("id")
	val id: String = "",

	@SerializedName("sort")
	val sort: String = "",

	@SerializedName("tag_img")
	val tagImg: String = ""
)
