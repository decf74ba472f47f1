package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.PersonalApi

/**
 * Same lookup as UserServiceLazy, but yields PersonalApi from b_2.
 */
internal object UserService2Lazy : () -> PersonalApi {
  override fun invoke(): PersonalApi {
    return io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(PersonalApi::class.java)
  }
}
