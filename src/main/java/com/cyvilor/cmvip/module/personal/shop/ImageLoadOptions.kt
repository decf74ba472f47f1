package com.cyvilor.cmvip.module.personal.shop

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.o

/**
 * This is a stateless singleton, so one instance serves every image load.
 */
internal object ImageLoadOptions : (o) -> Unit {

    override fun invoke(options: o) {
        options.apply {
            a(true)
            a(o.b_2.CENTER_CROP)
            c(R.drawable.ic_default_image)
        }
    }
}
