/*
 * Asks the NetworkManager component to create a UserApi on every invocation.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi

internal object UserServiceLazy : () -> UserApi {
  override fun invoke(): UserApi {
    return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(UserApi::class.java)
  }
}
