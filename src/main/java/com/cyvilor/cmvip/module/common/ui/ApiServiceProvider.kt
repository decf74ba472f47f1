package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.UserApi2
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Each call repeats the component lookup and fetches UserApi2 again; nothing is cached here.
 */
internal object ApiServiceProvider : Function0<UserApi2> {

  override fun invoke(): UserApi2 =
      ComponentExt.getComponent(NetworkManager::class.java).create(UserApi2::class.java)
}
