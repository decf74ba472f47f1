package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.o

/**
 * Shared avatar options: center crop, with ic_default_image set.
 */
internal object ImageOptionsConfigurator : (o) -> Unit {
    override fun invoke(imageOptions: o) {
        imageOptions.apply {
            a(false)
            a(o.b_2.CENTER_CROP)
            c(R.drawable.ic_default_image)
        }
    }
}
