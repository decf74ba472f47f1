/*
 * Both checks compare only the keyword text. Two entries with equal keywords therefore count as
 * the same, unchanged item, whatever else differs.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.search.SearchKeyword

class SearchKeywordDiffCallback internal constructor() :
    androidx.recyclerview.widget.DiffUtil.ItemCallback<SearchKeyword>() {

    override fun areContentsTheSame(preItem: SearchKeyword, curItem: SearchKeyword): Boolean {
        return preItem.keyword == curItem.keyword
    }

    override fun areItemsTheSame(preItem: SearchKeyword, curItem: SearchKeyword): Boolean {
        return preItem.keyword == curItem.keyword
    }
}
