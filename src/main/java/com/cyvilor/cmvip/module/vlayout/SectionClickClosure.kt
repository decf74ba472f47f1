/*
 * Carries a click into KingKongSectionClickListener.onSectionClicked from inside around advice.
 * state holds the listener, view and join point in the order onClick packed them, and run ignores
 * its args and returns null.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

open class SectionClickClosure(state: Array<Any?>) : AroundClosure(state) {

    override fun run(args: Array<Any>): Any? {
        KingKongSectionClickListener.onSectionClicked(state[0] as KingKongSectionClickListener, state[1] as View, state[2] as JoinPoint)
        return null
    }
}
