/*
 * Image option function that sets a 6 dp corner radius, converted to pixels before setRadius.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.android.ext.dp
import io.github.evnevan.pineapple.ImageOptions

internal object DpSpacing6Configurator : (ImageOptions) -> Unit {
    override fun invoke(receiver: ImageOptions) {
        receiver.setRadius(6.dp.toFloat())
    }
}
