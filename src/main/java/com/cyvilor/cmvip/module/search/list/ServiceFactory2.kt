/*
 * Returns a HomeService obtained through ComponentExt each time it is invoked; nothing is cached
 * here.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.data.remote.HomeService

internal object ServiceFactory2 : () -> HomeService {

  override fun invoke(): HomeService {
    return io.github.evnevan.android.ext.ComponentExt
        .a(io.github.evnevan.pomelo.b_2::class.java)
        .a(HomeService::class.java)
  }
}
