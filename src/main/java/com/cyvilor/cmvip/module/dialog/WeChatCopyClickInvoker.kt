/*
 * Around closure for WechatServiceDialog's close control: run casts state to
 * WeChatCloseClickListener, view and join point, matching the order in
 * WeChatCloseClickListener.onClick, and dismisses the dialog.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class WeChatCopyClickInvoker @Throws(Throwable::class)
constructor(args: Array<Any>) :
    AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any>): Any? {
        WeChatCloseClickListener.dismissDialog(state[0] as WeChatCloseClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
