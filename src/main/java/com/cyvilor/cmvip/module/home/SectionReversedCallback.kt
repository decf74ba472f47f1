/*
 * Section DiffUtil callback comparing newItem to oldItem with equals for both checks; items count
 * as the same only when fully equal.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.Section

class SectionReversedCallback internal constructor() : DiffUtil.ItemCallback<Section>() {
    override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
        return newItem == oldItem
    }

    override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
        return newItem == oldItem
    }
}
