/*
 * Subscriber that turns a successful section response into model updates. It sets the page state
 * first, then publishes resp.data to model.sections whatever its size.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.Section
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber

class SectionListResponseObserver internal constructor(private val model: SectionListModel, private val page: Int) : BaseSubscriber<BaseResponse<List<Section>>>() {

  override fun onSuccess(resp: BaseResponse<List<Section>>) {
    super.onSuccess(resp)
    // Only page 1 can produce NO_DATA, and only when its list is empty. Any later page sets ORIGIN
    // even if it returned nothing.
    if (page == 1) {
      if (!resp.data.isEmpty()) {
        model.pageStateObservable.a(PageState.ORIGIN)
      } else {
        model.pageStateObservable.a(PageState.NO_DATA)
      }
    } else {
      model.pageStateObservable.a(PageState.ORIGIN)
    }
    model.sections.a(resp.data)
  }
}
