/*
 * Tells DiffUtil how to compare two banner lists: the same banner when the ids match, the same
 * content when the items are equal.
 */
package com.cyvilor.cmvip.module.community

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.BannerItem

class BannerDiffCallback : DiffUtil.ItemCallback<BannerItem>() {

  override fun areItemsTheSame(preItem: BannerItem, curItem: BannerItem): Boolean {
    return preItem.id == curItem.id
  }

  override fun areContentsTheSame(preItem: BannerItem, curItem: BannerItem): Boolean {
    // A banner with the same id that fails equals is bound again.
    return preItem == curItem
  }
}
