/*
 * Around-advice closure that casts its first state entry to SettingClearCacheClickListener and
 * calls clearCache with the stored view and join point. Both are asserted non-null, so a null
 * entry throws.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class SettingItemClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        val state = this.state

        val target: SettingClearCacheClickListener = state[0] as SettingClearCacheClickListener

        val view: View? = state[1] as View?

        val joinPoint: JoinPoint? = state[2] as JoinPoint?

        SettingClearCacheClickListener.clearCache(target, view!!, joinPoint!!)

        return null
    }
}
