/*
 * Supplies a PersonalApi on each invoke by fetching the NetworkManager component and having it
 * create that interface.
 */
package com.cyvilor.cmvip.module.common.ui

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceLazy : Function0<PersonalApi> {

  override fun invoke(): PersonalApi = ComponentExt.getComponent(
          NetworkManager::class.java).create(PersonalApi::class.java)
}
