/*
 * A pull-to-refresh handler. Setting pageIndex to 0 before queryData() makes StoreListObserver
 * treat the reply as a first page and replace the list.
 */
package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class StoreRefreshListener(private val activity: StoreListActivity) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.pageIndex = 0
        activity.queryData()
    }
}
