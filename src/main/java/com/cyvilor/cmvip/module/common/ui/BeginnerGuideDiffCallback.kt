package com.cyvilor.cmvip.module.common.ui

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem

/**
 * Rows match by id. Contents compare with BeginnerGuideItem's equals, so the rebind decision
 * follows how that type defines equality.
 */
class BeginnerGuideDiffCallback : DiffUtil.ItemCallback<BeginnerGuideItem>() {
  /**
   * Called to check whether two objects represent the same item; items are compared by their ids.
   *
   * @param preItem The previous item.
   * @param curItem The current item.
   * @return True if the two items represent the same object or false if they are different.
   */
  override fun areItemsTheSame(preItem: BeginnerGuideItem, curItem: BeginnerGuideItem): Boolean = preItem.id == curItem.id

  /**
   * Called to check whether two items have the same data. This information is used to detect if the
   * contents of an item have changed.
   *
   * @param preItem The previous item.
   * @param curItem The current item.
   * @return True if the contents of the items are the same or false if they are different.
   */
  override fun areContentsTheSame(preItem: BeginnerGuideItem, curItem: BeginnerGuideItem): Boolean = preItem == curItem
}
