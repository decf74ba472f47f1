/*
 * Sends the typed pick-up code once it is long enough; PickUpCodeCallback handles the reply.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.utilities.ToastUtils

/** Hands over the orders of the 6-digit pick-up code typed on [PickUpCodeActivity]. */
class PickUpClickListener(private val activity: PickUpCodeActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val code = activity.verCodeView.inputContent
        // Fewer than six characters shows a toast and sends nothing.
        if (code.length < 6) {
            ToastUtils.show("请输入提货码")
            return
        }
        activity.programRepository.pickOrderByCode("code" to code)
            .compose(NetworkServiceProvider.commonCompose(activity))
            .subscribe(PickUpCodeCallback())
    }
}
