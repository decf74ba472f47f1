/*
 * Runs ProxyShopClick7Listener.onClickBody with the listener, view and join point held in the
 * closure state, and returns null.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class FooterClickWrapper(args: Array<Any>) : AroundClosure(args) {

    override fun run(args: Array<Any?>?): Any? {
        ProxyShopClick7Listener.onClickBody(state[0] as ProxyShopClick7Listener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
