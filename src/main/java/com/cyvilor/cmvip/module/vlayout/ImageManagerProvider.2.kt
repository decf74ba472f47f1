package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.n

internal object ImageManagerProvider : () -> n {

    /**
     * Fetches n.c.a() on every call instead of holding an instance.
     */
    override fun invoke(): n {
        return n.c.a()
    }
}
