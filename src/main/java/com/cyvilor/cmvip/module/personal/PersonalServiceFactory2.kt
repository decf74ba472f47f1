package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object PersonalServiceFactory2 : Function0<UserApi2> {

  /**
   * Looks up UserApi2 from ServiceProvider on every call; nothing is cached here.
   */
  override fun invoke(): UserApi2 {
    return ComponentExt.getComponent(NetworkManager::class.java).create(
        UserApi2::class.java)
  }
}
