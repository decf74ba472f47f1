/*
 * Restarts from page 1: it resets pageIndex, then requests sections for the zone with the trimmed
 * search text and no explicit page argument.
 */
package com.cyvilor.cmvip.module.search

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class SectionRefreshListener(private val activity: SectionListActivity) : c_2 {

  override fun a(refreshLayout: j_2) {
    activity.pageIndex = 1
    activity.model.requestSections(activity.zoneId, activity.searchEdit.text.toString().trim())
  }
}
