/*
 * Pairs a list of store entries with a nullable current index that defaults to 0.
 */
package com.cyvilor.cmvip.data.entity.cmvip

data class StoreBean(
    val cur_index: Int? =0,
    val list: List<StorePoiEntity>
)
