/*
 * Relays a chosen format value to its FormatDelegateAdapter by storing the id and the value, and
 * then refreshing the selection.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.data.entity.home.RespSelfGoodsDetail

internal class FormatValueCallback(private val owner: FormatDelegateAdapter) : (String, RespSelfGoodsDetail.Format.FormatValue) -> Unit {
    override fun invoke(id: String, item: RespSelfGoodsDetail.Format.FormatValue) {
        owner.setSelectedId(id)
        owner.setSelectedValue(item)
        owner.refreshSelection(id, item)
    }
}
