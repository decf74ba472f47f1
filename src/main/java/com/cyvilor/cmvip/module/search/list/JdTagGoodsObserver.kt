/*
 * Handles the result of a tagged goods list request for JDTagListModel. A successful response
 * passes its item list to the model's onDataLoaded, and only then does the base subscriber's own
 * handling run. An error is logged as a stack trace string. Four calls on refreshHelper follow,
 * and then a page state chosen by the error's type.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import java.io.IOException

class JdTagGoodsObserver(
    private val tagListModel: JDTagListModel,
    private val refreshHelper: io.github.evnevan.android.c.f,
    adapters: io.github.evnevan.android.c.f,
    pageState: io.github.evnevan.android.b.b
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<List<GoodListItem>>>(adapters, pageState) {

    override fun onError(throwable: Throwable) {
        com.orhanobut.logger.Logger.e(Log.getStackTraceString(throwable))
        refreshHelper.a(true)
        refreshHelper.b(true)
        refreshHelper.f()
        refreshHelper.g()
        // An IOException or any of its subclasses selects NO_NETWORK, and any other throwable
        // selects LOAD_ERROR.
        if (throwable is IOException) {
            tagListModel.pageState.a(io.github.evnevan.android.widget.h.NO_NETWORK)
        } else {
            tagListModel.pageState.a(io.github.evnevan.android.widget.h.LOAD_ERROR)
        }
    }

    /**
     * 请求返回的数据判空
     */
    override fun d(resp: BaseResponse<List<GoodListItem>>): Boolean {
        return resp.data == null || resp.data.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<List<GoodListItem>>, pager: io.github.evnevan.android.c.b) {
        tagListModel.onDataLoaded(pager, resp.data)
        // Runs after the model already holds the new items.
        super.a(resp, pager)
    }

}
