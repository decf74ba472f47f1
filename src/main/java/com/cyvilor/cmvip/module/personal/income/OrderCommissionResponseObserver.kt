/*
 * Handles order commission page responses for IncomeListFragment: d is true when the list is null
 * or empty, and a writes the rows into orderCommissionAdapter before saving positionIndex through
 * pager.b.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.RespOrderCommission

class OrderCommissionResponseObserver(
    private val fragment: IncomeListFragment,
    private val adapters: io.github.evnevan.android.c.f_2,
    pageStateController:
    io.github.evnevan.android.b.b_2
) :
    io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespOrderCommission>>(
        adapters,
        pageStateController
    ) {

    override fun d(resp: BaseResponse<RespOrderCommission>): Boolean {
        return resp.data.list.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<RespOrderCommission>, pager: io.github.evnevan.android.c.b_2) {
        // If pager.b() equals pager.a(), the list is replaced; otherwise the new rows go after a
        // copy of the current ones and the whole list is submitted, for example 10 plus 10 gives
        // 20.
        if (pager.b() == pager.a()) {
            fragment.orderCommissionAdapter.a(resp.data.list ?: arrayListOf())
        } else {
            fragment.orderCommissionAdapter.a(fragment.orderCommissionAdapter.toMutableList().also {
                it.addAll(
                    resp.data.list ?: mutableListOf()
                )
            })
        }
        // The pager value used for the next request comes from the server's positionIndex, not
        // from a local count.
        pager.b(resp.data.positionIndex)
    }

}
