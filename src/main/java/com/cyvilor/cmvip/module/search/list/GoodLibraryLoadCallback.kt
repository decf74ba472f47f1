/*
 * Handles each page of goods results: it writes the data into model.goodList and then hands it to
 * the base subscriber. On failure it logs the stack trace, calls four listController methods and
 * sets model.pageState by error type.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem
import io.github.evnevan.android.widget.h
import java.io.IOException
import java.util.Collections

class GoodLibraryLoadCallback(
    private val model: GoodLibraryModel,
    private val listController: io.github.evnevan.android.c.f,
    listController1: io.github.evnevan.android.c.f,
    host: io.github.evnevan.android.b.b
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<List<GoodLibraryItem>>(listController1, host) {

    override fun a(resp: List<GoodLibraryItem>, pager: io.github.evnevan.android.c.b) {
        if (resp.isNotEmpty()) {
            // When pager.b() equals pager.a() the response replaces goodList; otherwise it is
            // appended to a copy of the current list.
            if (pager.b() == pager.a()) {
                model.goodList.a(resp)
            } else {
                val list: MutableList<GoodLibraryItem> = model.goodList.toMutableList()
                list.addAll(resp)
                model.goodList.a(list)
            }
        } else {
            // An empty response changes goodList only in the pager.b() == pager.a() case; other
            // empty pages leave it as is.
            if (pager.b() == pager.a()) {
                //第一页set emptyList
                model.goodList.a(Collections.emptyList())
            }
        }

        super.a(
            resp,
            pager
        )
    }

    /**
     * True exactly when the response is empty.
     */
    override fun d(resp: List<GoodLibraryItem>): Boolean = resp.isEmpty()

    override fun onError(throwable: Throwable) {
        com.orhanobut.logger.Logger.e(Log.getStackTraceString(throwable))
        listController.a(true)
        listController.b(true)
        listController.f()
        listController.g()

        // IOException and its subclasses map to NO_NETWORK; any other throwable maps to
        // LOAD_ERROR.
        if (throwable is IOException) {
            model.pageState.a(h.NO_NETWORK)
        } else {
            model.pageState.a(h.LOAD_ERROR)
        }
    }
}
