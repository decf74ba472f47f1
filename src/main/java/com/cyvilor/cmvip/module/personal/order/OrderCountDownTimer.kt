package com.cyvilor.cmvip.module.personal.order

import android.os.CountDownTimer

/**
 * Posts the time left, in milliseconds, to the model every tick; when it runs out the order is loaded again.
 */
internal class OrderCountDownTimer(
    private val model: OrderDetailModel,
    private val remainedTime: Int,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        model.countdownLiveData.value = millisUntilFinished.toInt()
    }

    override fun onFinish() {
        model.countdownLiveData.value = 0
        if (remainedTime > 0) model.loadOrderDetail()
    }
}
