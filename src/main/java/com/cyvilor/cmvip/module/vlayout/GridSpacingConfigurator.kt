/*
 * Grid option function that sets both horizontal and vertical item spacing to 1.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.recyclergridview.GridOptions

internal object GridSpacingConfigurator : (GridOptions) -> Unit {

    override fun invoke(receiver: GridOptions) {
        receiver.setHorizontalSpacing(1f)
        receiver.setVerticalSpacing(1f)
    }
}
