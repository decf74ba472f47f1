/*
 * Passes only the message of a login error, which may be null, to g_2.b.
 */
package com.cyvilor.cmvip.module.login

internal object LoginErrorLogger : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        io.github.evnevan.android.utilities.g_2.b(t.message)
    }
}
