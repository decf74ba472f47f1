/*
 * Supplies UserApi from ProgramNetworkManager's networkManager2 on each invoke, not from the
 * NetworkManager component that ApiServiceProvider uses; nothing is cached.
 */
package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.api.UserApi

internal object LaunchApiProvider : () -> UserApi {

    private fun createLaunchApiService(): UserApi {
        return ProgramNetworkManager.getInstance().networkManager2.get(UserApi::class.java)
    }

    override fun invoke(): UserApi {
        return createLaunchApiService()
    }
}
