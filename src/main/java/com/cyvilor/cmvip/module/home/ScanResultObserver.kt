/*
 * Subscriber for a scan response that runs the base success handling first and then shows the
 * response data's msg as a toast.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.home.ScanEntity
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class ScanResultObserver internal constructor() : BaseSubscriber<BaseResponse<ScanEntity>>() {
    override fun onSuccess(t: BaseResponse<ScanEntity>) {
        super.onSuccess(t)
        ToastUtils.show(t.data.msg)
    }
}
