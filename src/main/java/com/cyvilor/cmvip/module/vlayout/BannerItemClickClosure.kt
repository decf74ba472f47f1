/*
 * Aspect closure that unpacks its stored state and passes the click on to
 * BannerItemClickListener.handleClick.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class BannerItemClickClosure(args: Array<Any?>) : AroundClosure(args) {

    // state 依次为：监听器、被点击的 View、连接点
    override fun run(args: Array<Any?>): Any? {
        val temp = state
        // The casts rely on the order BannerItemClickListener.onClick used in arrayOf(this, it,
        // clickPoint). Any other order throws, and the method returns null.
        BannerItemClickListener.handleClick(temp[0] as BannerItemClickListener, temp[1] as View, temp[2] as JoinPoint)
        return null
    }

}
