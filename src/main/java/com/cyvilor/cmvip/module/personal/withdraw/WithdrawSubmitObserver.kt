/*
 * On a successful withdraw submit, opens WithdrawResultActivity and finishes the withdraw screen.
 * It then sends the refresh_income and action_withdraw broadcasts; every other outcome is left to
 * a_2.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.launch
import io.github.evnevan.pomelo.a_2

class WithdrawSubmitObserver(private val host: WithdrawSubmitClickListener) : a_2<BaseResponse<Any>>() {

  override fun onSuccess(resp: BaseResponse<Any>) {
    launch(WithdrawResultActivity::class.java)
    host.activity.finish()
    LifecycleBroadcast.sendBroadcast("com.cyvilor.cmvip.refresh_income")
    LifecycleBroadcast.sendBroadcast("action_withdraw")
  }
}
