/*
 * Handles one paged search response by updating the model's page state, its item list and the
 * pager. On success it resets the list controller and chooses between the no-data and normal
 * states. It then replaces the items when pager.b() equals pager.a() and appends them otherwise,
 * advancing the pager by one either way. On failure it logs the stack trace and picks either the
 * no-network or the general error state.
 */
package com.cyvilor.cmvip.module.search.list

import android.util.Log
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.RespSearchGood
import com.orhanobut.logger.Logger
import io.github.evnevan.android.c.b_2
import io.github.evnevan.android.c.f_2
import io.github.evnevan.android.widget.h_2
import io.github.evnevan.pomelo.a_2
import java.io.IOException

class SearchResultObserver(
    private val model: KeywordListModel,
    val listController: f_2,
    val pager: b_2
) : a_2<BaseResponse<RespSearchGood>>() {
    override fun c(resp: BaseResponse<RespSearchGood>) {
        model.pageState.a(h_2.ORIGIN)

        listController.b(true)
        listController.a(true)
        listController.g()
        listController.d()
        val list = resp.data.goodsList
        // No-data is shown only when the first-page check holds, the response list is null or
        // empty, and no items are held; an empty later page keeps the current list visible.
        if (pager.b() == pager.a() &&
            (list == null || list.isEmpty()) &&
            model.items.isEmpty()) {
            model.pageState.a(h_2.NO_DATA)
        } else {
            model.pageState.a(h_2.ORIGIN)
        }

        if (list == null || list.isEmpty()) {
            listController.e()
        } else {
            // 判断当前是否是第一页，第一页是替换，非第一页是追加
            if (pager.b() == pager.a()) {
                model.items.a(list)
                pager.b((pager.b() as Int) + 1)
            } else {
                // The current items are copied and the new page is appended, so 20 held items plus
                // 10 received gives 30, and the whole list is then replaced.
                val items = model.items.toMutableList().also {
                    it.addAll(list)
                }

                model.items.a(items)
                pager.b((pager.b() as Int) + 1)
            }

            // 加载过最后一页
            if (list.size < 10) {
                listController.e()
            }
        }
    }

    override fun onError(throwable: Throwable) {
        Logger.e(Log.getStackTraceString(throwable))

        listController.a(true)
        listController.b(true)
        listController.f()
        listController.g()

        // IOException and its subclasses map to the no-network state; every other throwable maps
        // to the load error.
        if (throwable is IOException) {
            model.pageState.a(h_2.NO_NETWORK)
        } else {
            model.pageState.a(h_2.LOAD_ERROR)
        }
    }

}
