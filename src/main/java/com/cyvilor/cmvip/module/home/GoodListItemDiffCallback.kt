/*
 * Lets DiffUtil match GoodListItem entries by id and treat a matched entry as unchanged only when
 * equals reports both sides equal.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.GoodListItem

class GoodListItemDiffCallback : DiffUtil.ItemCallback<GoodListItem>() {
    override fun areContentsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(preItem: GoodListItem, curItem: GoodListItem): Boolean {
        return preItem.id == curItem.id
    }
}
