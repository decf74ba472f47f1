/*
 * Writes the bank_name entry of a response's data map into the bank-name input of
 * VipBindBankCardActivity.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.widget.UIBindInfoView
import io.github.evnevan.pomelo.a_2

class BindBankNameCallback(val activity: VipBindBankCardActivity) : a_2<BaseResponse<Any>>() {
    override fun c(resp: BaseResponse<Any>) {
        // The cast is unchecked: non-map data throws ClassCastException, and a missing key passes
        // null to setText.
        activity.findViewById<UIBindInfoView>(R.id.bindBankName).inputView.setText(
            (resp.data as Map<String, String?>)["bank_name"]
        )
    }
}
