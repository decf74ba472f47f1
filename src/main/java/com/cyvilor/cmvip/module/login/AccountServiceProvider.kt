package com.cyvilor.cmvip.module.login

import com.cyvilor.cmvip.api.PersonalApi
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.pomelo.NetworkManager

internal object AccountServiceProvider : () -> PersonalApi {

    /**
     * Resolves PersonalApi through the ServiceProvider afresh on each invoke. This object keeps no
     * reference to it.
     */
    private fun createAccountService(): PersonalApi = ComponentExt.getComponent(NetworkManager::class.java).create(PersonalApi::class.java)

    override fun invoke(): PersonalApi {
        return createAccountService()
    }
}
