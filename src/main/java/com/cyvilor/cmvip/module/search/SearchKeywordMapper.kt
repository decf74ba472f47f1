/*
 * Wraps a keyword string in a SearchKeyword stamped with the current time in milliseconds.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.search.SearchKeyword

internal object SearchKeywordMapper : (String) -> SearchKeyword {

  override fun invoke(it: String): SearchKeyword {
    return SearchKeyword(it, System.currentTimeMillis())
  }
}
