package com.cyvilor.cmvip.module.search

import com.cyvilor.cmvip.api.HomeApi
import io.github.evnevan.android.ext.getComponent
import io.github.evnevan.pomelo.ServiceProvider

internal object ApiServiceProvider : () -> HomeApi {

  /**
   * The service is looked up again on every call; nothing is cached here.
   */
  override fun invoke(): HomeApi {
    return getComponent(ServiceProvider::class.java).getService(HomeApi::class.java)
  }
}
