/*
 * On a successful income response, shows usableMoney as the account balance and puts it in the
 * withdraw field's hint, so 12.50 gives 可提现金额12.50元. Only onSuccess is overridden, so every other
 * outcome keeps the behaviour of a_2.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipIncomeEntity
import com.cyvilor.cmvip.widget.UIBindInfoView
import io.github.evnevan.pomelo.a_2

class VipIncomeSubscriber(private val activity: VIPWithdrawActivity) : a_2<BaseResponse<VipIncomeEntity>>() {
  override fun onSuccess(resp: BaseResponse<VipIncomeEntity>) {
    activity.findViewById<UIBindInfoView>(R.id.bindAccountBalance).inputView.setText(resp.data.usableMoney)
    activity.findViewById<UIBindInfoView>(R.id.bindWithdraw).inputView.hint = "可提现金额" + resp.data.usableMoney + "元"
  }
}
