/*
 * Lets DiffUtil compare a mixed list of GoodListItem goods and String title rows. Goods count as
 * the same item when their ids match, and as unchanged when equals holds. Strings compare by
 * value, and any other pairing, including mixed types, counts as different.
 */
package com.cyvilor.cmvip.module.search.list

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.GoodListItem

internal class SearchItemDiffCallback constructor() : DiffUtil.ItemCallback<Any>() {
  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(preItem: Any,curItem: Any): Boolean {
    if (preItem is GoodListItem && curItem is GoodListItem) {
      return preItem == curItem
    }

    if (preItem is String && curItem is String) {
      return preItem == curItem
    }

    return false
  }

  override fun areItemsTheSame(preItem: Any,curItem: Any): Boolean {
    if (preItem is GoodListItem && curItem is GoodListItem) {
      return preItem.id == curItem.id
    }

    if (preItem is String && curItem is String) {
      return preItem == curItem
    }

    return false
  }
}
