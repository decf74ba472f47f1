// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, not served).
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
