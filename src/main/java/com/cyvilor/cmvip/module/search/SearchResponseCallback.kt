/*
 * Handles the hot-keyword response: each returned string is mapped to a timestamped SearchKeyword,
 * and the resulting list goes to the model's hot-keyword list.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.pomelo.BaseSubscriber

class SearchResponseCallback internal constructor(private val model: SearchModel) : BaseSubscriber<BaseResponse<List<String>>>() {

  override fun onNext(resp: BaseResponse<List<String>>) {
    model.hotKeywordList.update(resp.data.asSequence().map(SearchKeywordMapper).toList())
  }
}
