/*
 * Tells DiffUtil how to compare broadcast entries. An equal gid marks the same entry, and full
 * equality of the objects decides whether it must be rebound.
 */
package com.cyvilor.cmvip.module.home

import androidx.recyclerview.widget.DiffUtil
import com.cyvilor.cmvip.data.entity.home.BeeBroadCast

import org.jetbrains.annotations.NotNull

class BeeBroadCastDiffCallback : DiffUtil.ItemCallback<BeeBroadCast>() {
    override fun areContentsTheSame(@NotNull preItem: BeeBroadCast, @NotNull curItem: BeeBroadCast): Boolean {
        return preItem == curItem
    }

    override fun areItemsTheSame(@NotNull preItem: BeeBroadCast, @NotNull curItem: BeeBroadCast): Boolean {
        return preItem.gid == curItem.gid
    }
}
