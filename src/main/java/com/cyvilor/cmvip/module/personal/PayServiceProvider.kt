/*
 * Returns a UserApi service on each invoke, created from the NetworkManager component looked up
 * through ComponentExt.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object PayServiceProvider : () -> UserApi {

    override fun invoke(): UserApi = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi::class.java)
}
