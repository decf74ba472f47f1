package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

// Closure that runs the listener body when the around advice proceeds.
class SelfStoreTagClickInvoker(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        // Reads state as listener, view, join point, the order GoodItemClickListener.onClick packs
        // it.
        GoodItemClickListener.handleItemClick(state[0] as GoodItemClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
