/*
 * Another Gson type token for List<SearchKeyword>, identical to SearchKeywordListType.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.search.SearchKeyword

class SearchKeywordListTypeToken internal constructor() : com.google.gson.reflect.TypeToken<List<SearchKeyword>>()
