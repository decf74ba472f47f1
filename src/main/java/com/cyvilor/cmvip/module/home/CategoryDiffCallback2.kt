/*
 * DiffUtil item callback for Category lists: two items are the same entry when their ids match,
 * and unchanged only when they are equal by equals.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.Category

class CategoryDiffCallback2 internal constructor() : DiffUtil.ItemCallback<Category>() {
    override fun areContentsTheSame(preItem: Category, curItem: Category): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(preItem: Category, curItem: Category): Boolean {
        return preItem.id == curItem.id
    }

}
