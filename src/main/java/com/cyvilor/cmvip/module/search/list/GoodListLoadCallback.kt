/*
 * Handles the result of a good-list request for the tag list model. On failure, the base error
 * handling runs first. The error is then logged, the refresh layout is reset and the page state is
 * set by error type. A null or empty data list counts as empty. Each loaded page's data goes to
 * the model before the base subscriber handles it.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.orhanobut.logger.Logger
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class GoodListLoadCallback(private val model: PDDTagListModel,
                           private val refreshLayout: f_2,
                           smartRefresh: f_2,
                           pageController: io.github.evnevan.android.state.PageStateController) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(smartRefresh, pageController) {

    override fun onError(throwable: Throwable) {
        // The base class handles the error before the steps below.
        super.onError(throwable)

        Logger.e(Log.getStackTraceString(throwable))
        refreshLayout.a(true)
        refreshLayout.b(true)
        refreshLayout.f()
        refreshLayout.g()
        // An IOException is shown as NO_NETWORK, and any other throwable as LOAD_ERROR.
        if (throwable is IOException) {
            model.pageState.a(h_2.NO_NETWORK)
        } else {
            model.pageState.a(h_2.LOAD_ERROR)
        }
    }

    /**
     * Returns true when the data is null or has no items.
     */
    override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
        val data = resp.data
        return data == null || data.isEmpty()
    }

    override fun a(resp: BaseResponse<List<GoodListItem>>, pager: io.github.evnevan.android.c.b_2) {
        // The model gets the list, which may be null, with the pager before the base handling
        // runs.
        model.onDataLoaded(pager, resp.data)
        super.a(resp, pager)
    }
}
