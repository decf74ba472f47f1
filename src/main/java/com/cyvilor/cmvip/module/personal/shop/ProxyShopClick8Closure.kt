/*
 * Runs ProxyShopClick9Listener's click body when the aspect proceeds. State holds the listener,
 * view and join point at indices 0 to 2, in the order that listener packs them.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class ProxyShopClick8Closure(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any?>): Any? {
        val state = this.state
        ProxyShopClick9Listener.onClickBody(state[0] as ProxyShopClick9Listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
