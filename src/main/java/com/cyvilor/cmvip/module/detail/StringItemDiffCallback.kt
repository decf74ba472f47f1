/*
 * DiffUtil callback comparing strings by equality in both checks, so a changed string counts as a
 * removal plus an insertion.
 */
package com.cyvilor.cmvip.module.detail

import androidx.recyclerview.widget.DiffUtil

class StringItemDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

}
