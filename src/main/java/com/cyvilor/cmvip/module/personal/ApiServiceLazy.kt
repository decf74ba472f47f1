/*
 * A function object that, on every invoke, looks up the NetworkManager component and asks it to
 * create a PersonalApi.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceLazy: () -> PersonalApi {
   override fun invoke(): PersonalApi = ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
}
