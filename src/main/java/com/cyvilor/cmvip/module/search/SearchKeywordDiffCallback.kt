package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.search.SearchKeyword

class SearchKeywordDiffCallback internal constructor() :
    androidx.recyclerview.widget.m.c_2<SearchKeyword>() {

    /**
     * Both checks compare only keyword, so entries with the same keyword count as identical even
     * if other fields differ.
     */
    override fun a(preItem: SearchKeyword, curItem: SearchKeyword): Boolean {
        return preItem.keyword == curItem.keyword
    }

    override fun b(preItem: SearchKeyword, curItem: SearchKeyword): Boolean {
        return preItem.keyword == curItem.keyword
    }
}
