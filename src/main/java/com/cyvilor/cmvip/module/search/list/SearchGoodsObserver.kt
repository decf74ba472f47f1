/*
 * Subscribes to a goods search response for JDTagListModel, where the items sit inside
 * RespSearchGood as data.goodsList. That list decides whether the response counts as empty, and it
 * is what onDataLoaded receives before super.a runs. Errors are logged, four refreshHelper calls
 * follow, and the page state is set from the error's type.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import java.io.IOException

class SearchGoodsObserver(
    private val tagListModel: JDTagListModel,
    private val refreshHelper: io.github.evnevan.android.c.f,
    adapters: io.github.evnevan.android.c.f,
    pageState: io.github.evnevan.android.b.b
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespSearchGood>>(adapters, pageState) {

    /**
     * A null goodsList and a goodsList with no items both count as empty.
     */
    override fun d(resp: BaseResponse<RespSearchGood>): Boolean {
        return resp.data.goodsList.isNullOrEmpty()
    }

    override fun onError(throwable: Throwable) {
        com.orhanobut.logger.Logger.e(Log.getStackTraceString(throwable))
        refreshHelper.a(true)
        refreshHelper.b(true)
        refreshHelper.f()
        refreshHelper.g()
        // An IOException selects NO_NETWORK, and every other throwable selects LOAD_ERROR.
        if (throwable is IOException) {
            tagListModel.pageState.a(io.github.evnevan.android.widget.h.NO_NETWORK)
        } else {
            tagListModel.pageState.a(io.github.evnevan.android.widget.h.LOAD_ERROR)
        }
    }

    override fun a(resp: BaseResponse<RespSearchGood>, pager: io.github.evnevan.android.c.b) {
        tagListModel.onDataLoaded(pager, resp.data.goodsList)
        super.a(resp, pager)
    }
}
