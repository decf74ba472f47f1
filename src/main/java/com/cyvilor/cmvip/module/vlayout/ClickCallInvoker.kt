/*
 * Unpacks the three-slot state array of a click closure and passes it on to
 * GoodDetailGuessYouLikeItemAdapter's static click body.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View

/**
 * Around-closure that runs the woven click body of [GoodDetailGuessYouLikeAdapter.GoodDetailGuessYouLikeItemAdapter].
 */
open class ClickCallInvoker(args: Array<Any?>?) : i.a.b.a.a_2(args) {
    override fun a(args: Array<Any?>?): Any? {
        val state = this.a
        // The slot order is fixed: item adapter, clicked view, then the i.a.a.a_2 value. Any other
        // order fails the casts, and the result is always null.
        GoodDetailGuessYouLikeAdapter.GoodDetailGuessYouLikeItemAdapter.handleItemClick_aroundBody0(
            state[0] as GoodDetailGuessYouLikeAdapter.GoodDetailGuessYouLikeItemAdapter,
            state[1] as View?,
            state[2] as i.a.a.a_2?
        )
        return null
    }
}
