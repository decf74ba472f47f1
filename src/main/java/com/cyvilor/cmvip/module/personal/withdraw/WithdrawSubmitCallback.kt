/*
 * After the base onSuccess runs, passes the response message to g_2.b and broadcasts
 * "action_withdraw". That is the action ActivityFinishConsumer answers by finishing
 * WithdrawActivity.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import io.github.evnevan.android.utilities.g_2

class WithdrawSubmitCallback internal constructor(private val submitClickListener: SubmitClickListener) :
    io.github.evnevan.pomelo.a_2<BaseResponse<Any>>() {
    override fun onSuccess(t: BaseResponse<Any>) {
        super.onSuccess(t)
        g_2.b(t.msg)
        LifecycleBroadcast(submitClickListener.activity).sendBroadcast("action_withdraw")
    }
}
