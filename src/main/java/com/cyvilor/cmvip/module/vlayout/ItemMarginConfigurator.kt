/*
 * Singleton function object that gives a SpacingBuilder 6 dp of horizontal and vertical space, so
 * it can be passed wherever a (SpacingBuilder) -> Unit is expected.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.android.ext.dp
import io.github.evnevan.pineapple.SpacingBuilder

object ItemMarginConfigurator : (SpacingBuilder)-> Unit{
    override fun invoke(spacingBuilder: SpacingBuilder) {
        spacingBuilder.setHorizontalSpace(6.dp)
        spacingBuilder.setVerticalSpace(6.dp)
    }
}
