/*
 * Tells DiffUtil how to compare sections, using equality for both checks. A section with any
 * changed field is treated as removed and inserted, not changed.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.Section

import org.jetbrains.annotations.NotNull

class SectionDiffCallback : DiffUtil.ItemCallback<Section>(){
    override fun areContentsTheSame(@NotNull oldItem: Section, @NotNull newItem: Section): Boolean {
        return oldItem==newItem
    }

    override fun areItemsTheSame(@NotNull oldItem: Section, @NotNull newItem: Section): Boolean {
        return oldItem==newItem
    }
}
