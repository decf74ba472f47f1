/*
 * Grid option function that sets only the vertical spacing to 1 and leaves horizontal spacing as
 * GridOptions has it.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.recyclergridview.GridOptions

internal object ItemSpacingConfigurator : (GridOptions) -> Unit {
    override fun invoke(receiver: GridOptions) {
        receiver.setVerticalSpacing(1f)
    }
}
