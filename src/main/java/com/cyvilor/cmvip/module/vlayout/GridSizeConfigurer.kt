/*
 * Grid item options callback that sets both the width ratio and the height ratio to 1; invoke only
 * forwards to configure.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.recyclergridview.GridItemOptions

internal object GridSizeConfigurer : (GridItemOptions) -> Unit {
  fun configure(options: GridItemOptions) {
    options.setWidthRatio(1f)
    options.setHeightRatio(1f)
  }

  override fun invoke(options: GridItemOptions) {
    configure(options)
  }
}
