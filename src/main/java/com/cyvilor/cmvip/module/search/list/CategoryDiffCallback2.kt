/*
 * Diff rules for Category lists: equal ids mark the same item, and equals decides whether its
 * content changed, so an edited field is redrawn rather than moved.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.Category

class CategoryDiffCallback2 : DiffUtil.ItemCallback<Category>() {
    override fun areContentsTheSame(
        preItem: Category,
        curItem: Category
    ): Boolean = preItem == curItem

    override fun areItemsTheSame(
        preItem: Category,
        curItem: Category
    ): Boolean = preItem.id == curItem.id
}
