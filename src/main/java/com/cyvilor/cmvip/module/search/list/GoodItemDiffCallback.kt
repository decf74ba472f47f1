/*
 * Uses equals for both item identity and content, so an item whose equality changes is treated as
 * removed and inserted rather than updated.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.GoodListItem

class GoodItemDiffCallback internal constructor() : DiffUtil.ItemCallback<GoodListItem>() {

    override fun areItemsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
        return preItem == curItem
    }

    override fun areContentsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
        return preItem == curItem
    }
}
