/*
 * After base success handling, shows a TBRewardDialog with the coupon price when the reward data
 * has isShow set, otherwise toasts the response's msg.
 */
package com.cyvilor.cmvip.module.home

import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.user.TaoBaoRewardAmountEntity
import com.cyvilor.cmvip.module.dialog.TBRewardDialog
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class TaoBaoRewardObserver internal constructor(private val fragment: HomeFragment) :
    BaseSubscriber<BaseResponse<TaoBaoRewardAmountEntity>>() {

    override fun onSuccess(t: BaseResponse<TaoBaoRewardAmountEntity>) {
        super.onSuccess(t)
        // With null data neither the dialog nor the toast appears; requireFragmentManager throws
        // if the fragment is detached.
        t.data?.let { data ->
            if (data.isShow) {
                TBRewardDialog.newInstance(data.couponPrice)
                    .show(fragment.requireFragmentManager(), "TBRewardDialog")
            } else {
                ToastUtils.show(t.msg)
            }
        }
    }
}
