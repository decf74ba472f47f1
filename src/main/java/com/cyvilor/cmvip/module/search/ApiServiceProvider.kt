/*
 * Supplies a HomeApi on each call by asking the NetworkManager component to create one.
 */
package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceProvider : () -> HomeApi {

  override fun invoke(): HomeApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
  }
}
