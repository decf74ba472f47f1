/*
 * Supplies a HomeApi created by the NetworkManager component, as a no-argument function that can
 * back a lazy delegate; each invoke creates a new instance.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object JdServiceFactory : Function0<HomeApi> {

  override fun invoke(): HomeApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(HomeApi::class.java)
  }

}
