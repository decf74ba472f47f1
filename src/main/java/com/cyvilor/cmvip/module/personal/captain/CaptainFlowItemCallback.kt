package com.cyvilor.cmvip.module.personal.captain

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.captian.CaptainFlowEntity

/**
 * Diff rules for the captain's flow list: both identity and content checks use equals, so an item
 * with any changed field counts as removed and re-added, not as updated.
 */
class CaptainFlowItemCallback : DiffUtil.ItemCallback<CaptainFlowEntity>() {
    override fun areItemsTheSame(oldItem: CaptainFlowEntity, newItem: CaptainFlowEntity): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: CaptainFlowEntity, newItem: CaptainFlowEntity): Boolean = oldItem == newItem
}
