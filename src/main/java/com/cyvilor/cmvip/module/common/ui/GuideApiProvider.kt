package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GuideApiProvider : () -> UserApi2 {
  /**
   * Each call repeats the lookup, and nothing is cached here.
   */
  override fun invoke(): UserApi2 {
    return ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
  }
}
