/*
 * Aspect closure that unpacks its stored state and passes the click on to
 * MaterialShareClickListener.shareMaterial.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BannerAdapterClickClosure(args: Array<Any?>) : AroundClosure(args) {

    // state 依次为：监听器、被点击的 View、连接点
    override fun run(args: Array<Any?>): Any? {
        val temp = this.state
        // If the state array is in another order or holds a null view, these casts throw. The
        // method returns null because the wrapped handler has no result.
        MaterialShareClickListener.shareMaterial(temp[0] as MaterialShareClickListener, temp[1] as View, temp[2] as JoinPoint)
        return null
    }

}
