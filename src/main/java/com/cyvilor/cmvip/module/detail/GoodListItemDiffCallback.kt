/*
 * Tells DiffUtil how to compare GoodListItem entries: the same id means the same item, and full
 * equality means unchanged content.
 */
package com.cyvilor.cmvip.module.detail

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.GoodListItem

class GoodListItemDiffCallback : DiffUtil.ItemCallback<GoodListItem>() {

    override fun areContentsTheSame(preItem: GoodListItem, curItem: GoodListItem) = preItem == curItem

    override fun areItemsTheSame(preItem: GoodListItem, curItem: GoodListItem) = preItem.id == curItem.id


}
