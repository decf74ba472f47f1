/*
 * Handles responses and failures of the goods-list request for CategoryListModel. The base
 * subscriber receives the refresh layout and page-state controller. d reports a response with no
 * goods, a forwards only non-empty pages to the model before the base handling, and onError logs
 * the failure, calls the refresh layout and sets an error page state.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.orhanobut.logger.Logger
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class GoodListObserver(
    private val listModel: CategoryListModel,
    private val refreshLayout: io.github.evnevan.android.c.f_2,
    baseRefreshLayout: io.github.evnevan.android.c.f_2,
    pageStateController: io.github.evnevan.android.b.b_2
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(baseRefreshLayout, pageStateController) {
    /**
     * True for a null or empty list, so an empty list gives true.
     */
    override fun d(
        resp: BaseResponse<List<GoodListItem>>
    ): Boolean = resp.data.isNullOrEmpty()

    override fun a(
        resp: BaseResponse<List<GoodListItem>>,
        pager: io.github.evnevan.android.c.b_2
    ) {
        // An empty response skips both onDataLoaded and the base handling, so the pager is not
        // passed on for it.
        if (!resp.data.isNullOrEmpty()) {
            listModel.onDataLoaded(pager, resp.data)
            super.a(resp, pager)
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.e(Log.getStackTraceString(throwable))
        refreshLayout.a(true)
        refreshLayout.b(true)
        refreshLayout.f()
        refreshLayout.g()
        //空布局展示
        if (throwable is IOException) {
            // IOException subclasses select NO_NETWORK; any other failure selects LOAD_ERROR.
            listModel.pageState.a(h_2.NO_NETWORK)
        } else {
            listModel.pageState.a(h_2.LOAD_ERROR)
        }
    }
}
