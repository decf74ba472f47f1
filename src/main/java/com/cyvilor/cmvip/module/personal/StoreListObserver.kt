/*
 * Applies one page of the store-list reply to StoreListActivity and ends the matching refresh or
 * load-more on its SmartRefreshLayout. A pageIndex of 0 marks a refresh, whose reply replaces
 * storeList, while any other value appends. Afterwards pageIndex takes the reply's cur_index.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.StoreBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.pomelo.a_2

class StoreListObserver(private val activity: StoreListActivity) : a_2<BaseResponse<StoreBean>>() {
    override fun c(resp: BaseResponse<StoreBean>) {
        super.c(resp)
        // An empty page ends loading with no more data, even on a refresh; an empty first page
        // clears the list.
        if (resp.data.list.isNotEmpty()) {
            if (activity.pageIndex == 0) {
                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                activity.storeList.clear()
            } else {
                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
            activity.storeList.addAll(resp.data.list)
        } else {
            if (activity.pageIndex == 0) {
                activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                activity.storeList.clear()
            }
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }
        // For example, with cur_index 3 the next load-more asks for page 3. Without a cur_index
        // the value falls back to 1, which moves a finished refresh off 0 so the next reply
        // appends.
        activity.pageIndex = resp.data.cur_index ?: 1
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // pageIndex is left as it was on error, so the next load-more asks for the same page
        // again.
        if (activity.pageIndex == 0) {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        } else {
            activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }
}
