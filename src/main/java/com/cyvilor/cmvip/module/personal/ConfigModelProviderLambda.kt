/*
 * Supplies a PersonalApi by asking the NetworkManager component to create it each time the
 * function is invoked.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ConfigModelProviderLambda : () -> PersonalApi {

    override fun invoke(): PersonalApi = ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)
}
