/*
 * Hands out UserApi: each invoke asks the NetworkManager component to create a fresh service
 * instance, and nothing is cached here.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.api.UserApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object ApiServiceProvider : () -> UserApi {

    private fun createApiService(): UserApi = ComponentExt.getComponent(NetworkManager::class.java).create(UserApi::class.java)

    override fun invoke(): UserApi = createApiService()
}
