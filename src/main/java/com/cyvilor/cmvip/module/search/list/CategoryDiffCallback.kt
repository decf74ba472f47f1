/*
 * Tells DiffUtil how to compare Category items: they are the same item when ids match, and the
 * same contents only when data equality holds.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.Category

class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {

  override fun areItemsTheSame(preItem: Category, curItem: Category): Boolean {
    return preItem.id == curItem.id
  }

  override fun areContentsTheSame(preItem: Category, curItem: Category): Boolean {
    return preItem == curItem
  }

}
