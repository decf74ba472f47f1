package com.cyvilor.cmvip.module.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/**
 * The click body of [WeChatCopyClickListener]: state holds the listener, the view and the join point.
 */
class WeChatCopyContentInvoker(args: Array<Any>) : AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        WeChatCopyClickListener.copyContentAndOpenWechat(state[0] as WeChatCopyClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
