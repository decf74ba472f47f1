/*
 * Tells DiffUtil how to compare banner items. An equal id marks the same item, and matching type
 * and img mean its content is unchanged, so changes to other fields go unnoticed.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.BannerItem

import org.jetbrains.annotations.NotNull

class BannerDiffCallback : DiffUtil.ItemCallback<BannerItem>() {
    override fun areContentsTheSame(@NotNull preItem: BannerItem, @NotNull curItem: BannerItem): Boolean {
        return preItem.type == curItem.type && preItem.img == curItem.img
    }

    override fun areItemsTheSame(@NotNull preItem: BannerItem, @NotNull curItem: BannerItem): Boolean {
        return preItem.id == curItem.id
    }
}
