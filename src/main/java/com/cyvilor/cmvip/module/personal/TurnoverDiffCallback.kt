/*
 * Diffs turnover records by equals for both identity and content, so any changed field counts as a
 * removed item plus an inserted one rather than an update.
 */
package com.cyvilor.cmvip.module.personal

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.MyOffer

class TurnoverDiffCallback : DiffUtil.ItemCallback<MyOffer.Turnover>() {

    override fun areItemsTheSame(oldItem: MyOffer.Turnover, newItem: MyOffer.Turnover): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MyOffer.Turnover, newItem: MyOffer.Turnover): Boolean {
        return oldItem == newItem
    }

}
