package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Each call repeats the component lookup and fetches PersonalApi again; nothing is cached here.
 */
internal object ApiServiceProvider : Function0<PersonalApi> {

  override fun invoke(): PersonalApi =
      ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
}
