/*
 * Immutable value pairing a drawable resource ID with the name shown for one order type row in
 * OrderTypeAdapter.
 */
package com.cyvilor.cmvip.module.personal.order

import androidx.annotation.DrawableRes

data class OrderTypeBean(
        /**
         * 图标ID，从Resource中获取
         */
        @DrawableRes val iconId: Int,
        /**
         * 名称
         */
        val name: String
) {
    override fun toString(): String {
        return "OrderTypeBean(iconID=$iconId, name=$name)"
    }
}
