package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi2

/**
 * Same lookup as UserServiceLazy, but yields UserApi2 from b_2.
 */
internal object UserService2Lazy : () -> UserApi2 {
  override fun invoke(): UserApi2 {
    return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(UserApi2::class.java)
  }
}
