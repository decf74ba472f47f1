/*
 * Runs ProxyShopClick8Listener's click body when the aspect proceeds. State is the array packed in
 * that listener's onClick, read back by index as listener, view and join point.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ProxyShopClick7Closure(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        ProxyShopClick8Listener.onClickBody(state[0] as ProxyShopClick8Listener, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
