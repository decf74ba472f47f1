package com.cyvilor.cmvip.module.personal.captain

import io.github.evnevan.android.ext.a_2
import io.github.evnevan.pineapple.o

/**
 * Holds no state, so this one instance can be passed to every image load.
 */
internal object RoundCornerConfigurator : (o) -> Unit {

  override fun invoke(options: o) {
    options.a(a_2.a(4).toFloat())
  }
}
