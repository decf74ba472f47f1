/*
 * Closure that reads the listener, view and join point from its state by position, runs
 * SettingLogoutClickListener.logoutAccount, and returns null.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint

class SettingClearCacheJoinPoint(args: Array<Any>) : org.aspectj.runtime.internal.AroundClosure(args) {
    override fun run(args: Array<Any>): Any? {
        val listener = state[0] as SettingLogoutClickListener
        val it = state[1] as View
        SettingLogoutClickListener.logoutAccount(listener, it, state[2] as JoinPoint)
        return null
    }
}
