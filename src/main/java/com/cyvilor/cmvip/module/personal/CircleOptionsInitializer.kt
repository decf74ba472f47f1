/*
 * Configures image options with caching only, with no placeholder or scale type.
 */
package com.cyvilor.cmvip.module.personal

import io.github.evnevan.pineapple.ImageOptions

internal object CircleOptionsInitializer : (ImageOptions) -> Unit {
    override fun invoke(options: ImageOptions) {
        options.setCacheable(true)
    }
}
