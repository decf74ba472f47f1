/*
 * Treats two tips as the same row with the same content exactly when their strings are equal.
 */
package com.cyvilor.cmvip.module.search

import androidx.recyclerview.widget.DiffUtil

class TipsDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(preItem: String, curItem: String): Boolean {
        return preItem == curItem
    }

    override fun areContentsTheSame(preItem: String, curItem: String): Boolean {
        return preItem == curItem
    }
}
