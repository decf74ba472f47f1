package com.cyvilor.cmvip.module.personal.order

import io.github.evnevan.pineapple.o

/**
 * Stateless singleton passed as the image options, so each bind reuses one instance instead of
 * building a new lambda.
 */
internal object FitCenterOptions : Function1<o, Unit> {
    override fun invoke(options: o) {
        options.apply {
            a(o.b_2.FIT_CENTER)
        }
    }
}
