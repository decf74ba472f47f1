/*
 * Asks the NetworkManager component to create a HomeApi on every invocation.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.HomeApi

internal object CmVipServiceLazy : () -> HomeApi {
  override fun invoke(): HomeApi {
    return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(HomeApi::class.java)
  }
}
