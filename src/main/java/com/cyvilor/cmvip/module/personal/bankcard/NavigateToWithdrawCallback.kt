/*
 * Opens VIPWithdrawActivity whenever a response reaches c, whatever its contents; requestSubmit
 * subscribes it to addVerification.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawActivity
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.pomelo.a_2

class NavigateToWithdrawCallback : a_2<BaseResponse<Any>>() {
    override fun c(resp: BaseResponse<Any>) {
        Navigator.launch(VIPWithdrawActivity::class.java)
    }
}
