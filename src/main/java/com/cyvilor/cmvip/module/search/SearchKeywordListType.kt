/*
 * Gson type token capturing List<SearchKeyword> for generic deserialization.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.search.SearchKeyword

class SearchKeywordListType internal constructor() : com.google.gson.reflect.TypeToken<List<SearchKeyword>>()
