package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.o

private object ImageOptionsConfigurer : (o) -> Unit {

    /**
     * This sets center-crop scaling and passes ic_default_image as the default drawable.
     */
    override fun invoke(options: o) {
        options.a(true)
        options.a(o.b_2.CENTER_CROP)
        options.c(R.drawable.ic_default_image)
    }
}
