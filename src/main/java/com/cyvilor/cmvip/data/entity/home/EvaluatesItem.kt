/*
 * Gson-mapped goods rating with score text, numeric level, level text and description; missing
 * keys keep empty or zero defaults.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class EvaluatesItem(

	@SerializedName("score")
	val score: String = "",//商品评分

	@SerializedName("level")
	val level: Int = 0,//商品评分等级

	@SerializedName("levelText")
	val levelText: String = "",//商品评分文本

	@SerializedName("title")
	val title: String = ""//商品评分描述
)
