/*
 * Tells DiffUtil how to match goods rows: an equal id means the same row, and equals decides
 * whether that row must be rebound.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem

class GoodLibraryItemDiffCallback :
    DiffUtil.ItemCallback<GoodLibraryItem>() {

    override fun areContentsTheSame(
        curItem: GoodLibraryItem,
        preItem: GoodLibraryItem
    ): Boolean {
        // Example: same id with a changed status counts as the same row whose contents differ.
        return curItem == preItem
    }

    override fun areItemsTheSame(
        curItem: GoodLibraryItem,
        preItem: GoodLibraryItem
    ): Boolean {
        return curItem.id == preItem.id
    }
}
