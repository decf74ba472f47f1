/*
 * Supplies a UserApi created by the NetworkManager component on every invocation.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ModelLazyProviderLambda : () -> UserApi {

    override fun invoke(): UserApi = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi::class.java)
}
