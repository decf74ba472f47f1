/*
 * Overrides c so the base handling runs first, then resp.data is published through
 * model.rechargeResult.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.MemberRecharge
import io.github.evnevan.pomelo.a_2

class MemberRechargeCallback(private val model: OrderModel) : a_2<BaseResponse<MemberRecharge>>() {

  override fun c(resp: BaseResponse<MemberRecharge>) {
    super.c(resp)
    model.rechargeResult.value = resp.data
  }
}
