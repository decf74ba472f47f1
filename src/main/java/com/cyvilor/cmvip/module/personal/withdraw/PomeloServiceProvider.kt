package com.cyvilor.cmvip.module.personal.withdraw

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

/**
 * Builds PersonalApi through the pomelo network module when invoked.
 */
object PomeloServiceProvider : () -> PersonalApi {
  override fun invoke(): PersonalApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
  }
}
