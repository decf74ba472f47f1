package com.cyvilor.cmvip.module.login

internal class ErrorForwarder(val emitter: e.a.s<HashMap<String, Any>>) : e.a.c.e_2<Throwable> {
    override fun accept(t: Throwable) {
        // Any failure of the ShanYan login request ends the emitter with that error.
        emitter.onError(t)
    }
}
