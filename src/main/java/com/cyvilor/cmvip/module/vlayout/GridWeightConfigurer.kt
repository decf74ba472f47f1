/*
 * Grid item options callback that sets only the height ratio to 1 and leaves the width ratio as it
 * is; invoke forwards to configure.
 */
package com.cyvilor.cmvip.module.vlayout

import io.github.evnevan.recyclergridview.GridItemOptions

internal object GridWeightConfigurer : (GridItemOptions) -> Unit {
  fun configure(options: GridItemOptions) {
    options.setHeightRatio(1f)
  }

  override fun invoke(options: GridItemOptions) {
    configure(options)
  }
}
