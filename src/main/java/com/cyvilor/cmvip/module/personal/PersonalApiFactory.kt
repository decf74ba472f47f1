package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object PersonalApiFactory : Function0<PersonalApi> {

  /**
   * Looks up PersonalApi from ServiceProvider on every call; nothing is cached here.
   */
  override fun invoke(): PersonalApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(
        PersonalApi::class.java)
  }
}
