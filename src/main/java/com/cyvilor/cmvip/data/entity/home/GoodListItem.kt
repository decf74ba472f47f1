/*
 * Gson-mapped goods list entry whose prices, commission and sales stay strings with
 * numeric-looking defaults. Equality and hashing are written by hand and ignore goodsId, vipPrice
 * and productName. Two entries that differ only in those fields therefore count as the same object
 * in sets or maps.
 */
package com.cyvilor.cmvip.data.entity.home

import com.google.gson.annotations.SerializedName

data class GoodListItem(
	@SerializedName("original_price")
	val originalPrice: String = "0.0",//原价
	@SerializedName("small_pic")
	val smallPic: String = "",//非高清图
	@SerializedName("coupon_price")
	val couponPrice: String = "0.00",//券后价
	@SerializedName("commission")
	val commission: String = "0.0",//返佣
	@SerializedName("id")
	val id: String = "",
	@SerializedName("goods_id")
	val goodsId: String = "",
	@SerializedName("title")
	val title: String = "",
	@SerializedName("type")
	val type: String = "0",
	@SerializedName("interface")
	val interface_: String = "",
	@SerializedName("sale_price")
	val salePrice: String = "",
	@SerializedName("shop_title")
	val shopTitle: String = "",
	@SerializedName("sales")
	val sales: String = "0",
	@SerializedName("vip_price")
	val vipPrice: String = "",
	@SerializedName("product_name")
	val productName: String = ""
) {

	//不比较 goodsId、vipPrice 和 productName
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// The class check also rejects null, since other?.javaClass is then null and cannot match.
		if (javaClass != other?.javaClass) return false

		// This smart cast cannot fail once the class check has passed.
		other as GoodListItem

		// Compares the eleven remaining fields in declaration order and returns false at the first
		// mismatch.
		if (originalPrice != other.originalPrice) return false
		if (smallPic != other.smallPic) return false
		if (couponPrice != other.couponPrice) return false
		if (commission != other.commission) return false
		if (id != other.id) return false
		if (title != other.title) return false
		if (type != other.type) return false
		if (interface_ != other.interface_) return false
		if (salePrice != other.salePrice) return false
		if (shopTitle != other.shopTitle) return false
		if (sales != other.sales) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the same eleven fields with multiplier 31, so items equal under equals always hash
		// alike; changing the field set in one method requires the same change in the other.
		var result = originalPrice.hashCode()
		result = 31 * result + smallPic.hashCode()
		result = 31 * result + couponPrice.hashCode()
		result = 31 * result + commission.hashCode()
		result = 31 * result + id.hashCode()
		result = 31 * result + title.hashCode()
		result = 31 * result + type.hashCode()
		result = 31 * result + interface_.hashCode()
		result = 31 * result + salePrice.hashCode()
		result = 31 * result + shopTitle.hashCode()
		result = 31 * result + sales.hashCode()
		return result
	}
}
