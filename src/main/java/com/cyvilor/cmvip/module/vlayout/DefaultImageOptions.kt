package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.o

internal object DefaultImageOptions : (o) -> Unit {

    /**
     * One shared instance. Every load gets center-crop and ic_default_image applied.
     */
    override fun invoke(options: o) {
        options.a(true)
        options.a(o.b_2.CENTER_CROP)
        options.c(R.drawable.ic_default_image)
    }
}
