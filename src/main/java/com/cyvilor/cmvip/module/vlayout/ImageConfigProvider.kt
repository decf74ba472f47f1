package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.pineapple.n

private object ImageConfigProvider : () -> n {

    /**
     * n.c.a() is called again on each invoke, and nothing is kept here.
     */
    override fun invoke(): n = n.c.a()
}
