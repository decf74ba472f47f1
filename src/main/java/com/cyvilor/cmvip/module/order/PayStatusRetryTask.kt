/*
 * Re-queries the order detail for the model's current order id when PayStatusCallback schedules a
 * retry. A null id skips the query.
 */
package com.cyvilor.cmvip.module.order

class PayStatusRetryTask(private val observer: PayStatusCallback) : Runnable {

    override fun run() {
        val oid = observer.activity.model.orderId.get()
        if (oid != null) {
            observer.activity.model.queryOrderDetail(observer.activity, oid)
        }
    }

}
