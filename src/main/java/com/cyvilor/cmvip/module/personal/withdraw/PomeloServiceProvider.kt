package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Builds UserApi2 through the pomelo network module when invoked.
 */
object PomeloServiceProvider : () -> UserApi2 {
  override fun invoke(): UserApi2 {
    return ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
  }
}
