/*
 * Diffs fan lists: the mobile number identifies a fan, and equality decides whether its row is
 * rebound.
 */
package com.cyvilor.cmvip.module.personal

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.cmvip.FansItem

class FansItemDiffCallback : DiffUtil.ItemCallback<FansItem>() {
    override fun areItemsTheSame(oldItem: FansItem, newItem: FansItem): Boolean = oldItem.mobile == newItem.mobile

    override fun areContentsTheSame(oldItem: FansItem, newItem: FansItem): Boolean = oldItem == newItem
}
