/*
 * Replaces the activity's bank name list with the list from a successful response, clearing it
 * first so repeated loads do not pile up duplicate entries.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipBankNameEntity
import io.github.evnevan.pomelo.BaseSubscriber

class BankNameListObserver internal constructor(private val activity: BindBankInfoActivity) :
    BaseSubscriber<BaseResponse<VipBankNameEntity>>() {
    override fun onSuccess(resp: BaseResponse<VipBankNameEntity>) {
        super.onSuccess(resp)
        with(activity) {
            bankNameList.clear()
            bankNameList.addAll(resp.data.list)
        }

    }
}
