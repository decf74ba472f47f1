/*
 * Pairs a list name with its nullable list of goods.
 */
package com.cyvilor.cmvip.data.entity.home

data class RespHomeCenterDetail(val goodList: List<GoodListItem>?, val listName: String = "")
