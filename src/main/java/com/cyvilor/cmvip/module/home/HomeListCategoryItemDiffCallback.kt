/*
 * Lets DiffUtil match HomeListCategoryItem entries by id and treat a matched entry as unchanged
 * only when equals reports both sides equal.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.HomeListCategoryItem

class HomeListCategoryItemDiffCallback : DiffUtil.ItemCallback<HomeListCategoryItem>() {
    override fun areContentsTheSame(preItem: HomeListCategoryItem, curItem: HomeListCategoryItem): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(preItem: HomeListCategoryItem, curItem: HomeListCategoryItem): Boolean {
        return preItem.id == curItem.id
    }
}
