/*
 * Handles member reward page responses for IncomeListFragment: d is true when the list is null or
 * empty, and a puts the rows into memberRewardAdapter and then stores the response's positionIndex
 * through pager.b.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.RespMemberReward

class MemberRewardResponseObserver(
    private val fragment: IncomeListFragment,
    private val adapters: io.github.evnevan.android.c.f_2,
    pageStateController:
    io.github.evnevan.android.b.b_2
) :
    io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespMemberReward>>(
        adapters,
        pageStateController
    ) {

    override fun d(resp: BaseResponse<RespMemberReward>): Boolean {
        return resp.data.list.isNullOrEmpty()
    }

    override fun a(resp: BaseResponse<RespMemberReward>, pager: io.github.evnevan.android.c.b_2) {
        // If pager.b() equals pager.a(), the rows replace the list; otherwise they are appended to
        // a copy (10 shown plus 10 new gives 20 submitted). A null list adds nothing.
        if (pager.b() == pager.a()) {
            fragment.memberRewardAdapter.a(resp.data.list ?: listOf())
        } else {
            fragment.memberRewardAdapter.a(fragment.memberRewardAdapter.toMutableList().also {
                it.addAll(
                    resp.data.list ?: listOf()
                )
            })
        }
        pager.b(resp.data.positionIndex)
    }

}
