/*
 * DiffUtil callback for plain strings in which both checks use equality, so areContentsTheSame,
 * reached only for items already judged the same, always holds.
 */
package com.cyvilor.cmvip.module.detail

import androidx.recyclerview.widget.DiffUtil

/**
 * 比较 string
 */
class PreviousStringDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(preItem: String, curItem: String): Boolean {
        return preItem == curItem
    }

    override fun areContentsTheSame(preItem: String, curItem: String) = preItem == curItem
}
