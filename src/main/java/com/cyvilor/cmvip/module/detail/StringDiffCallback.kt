/*
 * Compares strings for DiffUtil by value alone, so equal strings count as both the same item and
 * unchanged.
 */
package com.cyvilor.cmvip.module.detail

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areContentsTheSame(preItem: String, curItem: String) = preItem == curItem

    override fun areItemsTheSame(preItem: String, curItem: String) = preItem == curItem

}
