/*
 * DiffUtil callback for Section lists that uses full equality for both identity and contents, so a
 * changed section counts as removed and inserted.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.Section

class SectionEqualityCallback internal constructor() : DiffUtil.ItemCallback<Section>() {
    override fun areContentsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Section, newItem: Section): Boolean {
        return oldItem == newItem
    }

}
