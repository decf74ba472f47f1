/*
 * Writes each received page of withdraw records into the activity's list and keeps the pager's
 * cursor. a replaces activity.list when pager.b() equals pager.a(), and otherwise appends the page
 * after the current items. It then stores the last record's cashNo and createtime pair through
 * pager.b(pair); an empty or null page leaves that pair unchanged.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.RespWithdrawRecord

class WithdrawRecordPageCallback internal constructor(
    private val activity: VIPWithdrawRecordActivity,
    val pageLoader: io.github.evnevan.android.c.f_2,
    loader: io.github.evnevan.android.c.f_2,
    stateController: io.github.evnevan.android.b.b_2
) : io.github.evnevan.android.load.RefreshAdapters.ResponseSubscriber<BaseResponse<RespWithdrawRecord>>(loader, stateController) {

    override fun d(response: BaseResponse<RespWithdrawRecord>): Boolean =
        response.data.list?.isEmpty() != false

    override fun a(response: BaseResponse<RespWithdrawRecord>, pager: io.github.evnevan.android.c.b_2) {
        val list = response.data.list

        if (pager.b() == pager.a()) {
            activity.list.a(list ?: emptyList())
        } else {
            // 合并列表，直接添加新的元素，不做任何处理
            val newList = activity.list.toMutableList()
            newList.addAll(list ?: emptyList())
            activity.list.a(newList)
        }

        // 记录最后一条记录的 cashNo 和 createtime
        if (list != null && list.isNotEmpty()) {
            list.last().let {
                pager.b(it.cashNo to it.createtime)
            }
        }
    }
}
