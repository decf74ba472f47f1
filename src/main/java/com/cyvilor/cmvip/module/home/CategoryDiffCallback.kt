/*
 * Tells DiffUtil how to compare categories. An equal id marks the same category, and full equality
 * decides whether its row needs rebinding.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.Category

import org.jetbrains.annotations.NotNull

class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
    override fun areContentsTheSame(@NotNull preItem: Category, @NotNull curItem: Category): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(@NotNull preItem: Category, @NotNull curItem: Category): Boolean {
        return preItem.id == curItem.id
    }
}
