/*
 * Lets DiffUtil match MarketItem entries by id and count a matched entry unchanged only when
 * equals holds.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.MarketItem

class MarketItemDiffCallback : DiffUtil.ItemCallback<MarketItem>() {
    override fun areContentsTheSame(preItem: MarketItem, curItem: MarketItem): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(preItem: MarketItem, curItem: MarketItem): Boolean {
        return preItem.id == curItem.id
    }
}
