/*
 * Receives the income statistics response and publishes its data into IncomeActivity's LiveData.
 */
package com.cyvilor.cmvip.module.personal.income

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipIncomeEntity
import io.github.evnevan.pomelo.BaseSubscriber

class LoadDetailObserver(private val activity: IncomeActivity) :
    BaseSubscriber<BaseResponse<VipIncomeEntity>>() {

    override fun onNext(resp: BaseResponse<VipIncomeEntity>) {
        // LiveData.value must be set on the main thread, so the transformer composed in loadDetail
        // must deliver results there.
        activity.vipIncomeEntity.value = resp.data
    }
}
