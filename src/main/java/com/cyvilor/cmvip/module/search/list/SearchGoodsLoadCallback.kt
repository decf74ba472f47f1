/*
 * Handles search-goods responses for the tag list model. A failure is logged, the refresh layout
 * is reset and the page state is set by error type. Emptiness is judged by the response's
 * goodsList. Each loaded goodsList goes to the model before the base subscriber sees the response.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import com.orhanobut.logger.Logger
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import java.io.IOException

class SearchGoodsLoadCallback(private val model: PDDTagListModel,
                              private val refreshLayout: f_2,
                              smartRefresh: f_2,
                              pageController: io.github.evnevan.android.state.PageStateController) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespSearchGood>>(smartRefresh, pageController) {

    /**
     * The base onError is not called, so only the steps below run on failure.
     */
    override fun onError(throwable: Throwable) {
        Logger.e(Log.getStackTraceString(throwable))
        refreshLayout.a(true)
        refreshLayout.b(true)
        refreshLayout.f()
        refreshLayout.g()
        // An IOException maps to NO_NETWORK, and every other throwable to LOAD_ERROR.
        if (throwable is IOException) {
            model.pageState.a(h_2.NO_NETWORK)
        } else {
            model.pageState.a(h_2.LOAD_ERROR)
        }
    }

    /**
     * Returns true when goodsList is null or empty.
     */
    override fun d(resp: BaseResponse<RespSearchGood>): Boolean {
        val goodsList = resp.data.goodsList
        return goodsList == null || goodsList.isEmpty()
    }

    override fun a(resp: BaseResponse<RespSearchGood>, pager: io.github.evnevan.android.c.b_2) {
        // The model receives goodsList and the pager first, and then the base class handles the
        // response.
        model.onDataLoaded(pager, resp.data.goodsList)
        super.a(resp, pager)
    }
}
