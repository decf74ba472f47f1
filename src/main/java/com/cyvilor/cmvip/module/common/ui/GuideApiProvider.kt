/*
 * Each call creates a new PersonalApi from the NetworkManager component obtained through
 * ComponentExt; nothing is cached here.
 */
package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

object GuideApiProvider : () -> PersonalApi {
  override fun invoke(): PersonalApi {
    return ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
  }
}
