/*
 * Requests more sections for the activity's zone using the trimmed search text and
 * activity.pageIndex, which SectionListObserver increments after each emitted list.
 */
package com.cyvilor.cmvip.module.search

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

internal class SectionLoadMoreListener(private val activity: SectionListActivity) : a_2 {

  override fun b(refreshLayout: j_2) {
    activity.model.requestSections(
      activity.zoneId,
      activity.searchEdit.text.toString().trim(),
      activity.pageIndex
    )
  }
}
