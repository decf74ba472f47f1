/*
 * A load-more handler that queries StoreListActivity for the page held in pageIndex, which
 * StoreListObserver sets from each reply.
 */
package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

internal class StoreLoadMoreListener(private val activity: StoreListActivity) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        activity.queryData(activity.pageIndex)
    }
}
