/*
 * Passes any error it receives to the given emitter, so the outer Observable fails with that same
 * Throwable.
 */
package com.cyvilor.cmvip.module.login

internal class ErrorForwarder(val emitter: io.reactivex.ObservableEmitter<HashMap<String, Any>>) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        emitter.onError(t)
    }
}
