/*
 * Carries one GPS dialog click as an AspectJ around closure, so the click runs only if the click
 * aspect proceeds with it.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

class GpsSettingsClickInvoker @Throws(Throwable::class)
constructor(args: Array<Any?>) :
        AroundClosure(args) {
    @Throws(Throwable::class)
    override fun run(args: Array<Any?>): Any? {
        // run ignores args and reads state, cast in the order listener, view, join point, which is
        // the order GpsSettingsClickListener.onClick packs it; reordering either side fails with
        // ClassCastException.
        GpsSettingsClickListener.openSecuritySettings(state[0] as GpsSettingsClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
